// Stand-in for the app's server: an in-process HTTP server on 127.0.0.1. It keeps users and uploads in memory and
// serves the lists and the images that stubs/server-data.json names.
package com.milalix.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import okio.*;

import static java.nio.charset.StandardCharsets.*;

public class AppServer {
    private final Map<String, JsonObject> mUsers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final HttpServer mServer;
    private final JsonObject mData;

    public AppServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        String data = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), UTF_8);
        mData = new Gson().fromJson(data.replace("${base}", getBaseUrl()), JsonObject.class);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        ByteString body = Okio.buffer(Okio.source(exchange.getRequestBody())).readByteString();
        if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www")) {
            params.putAll(parse(body.utf8()));
        }
        JsonObject user = mUsers.get(String.valueOf(params.get("userId")));
        JsonObject named = null;
        for (JsonObject one : mUsers.values()) {
            named = one.get("bbsName").getAsString().equals(params.get("userName")) ? one : named;
        }
        JsonElement data = null;
        String error = null;
        switch (path) {
            case "user/regist":
                if (named != null) {
                    error = "用户名已被注册";
                    break;
                }
                named = new JsonObject();
                named.addProperty("userID", String.valueOf(mUsers.size() + 1));
                named.addProperty("bbsName", params.get("userName"));
                named.addProperty("nickName", params.get("userName"));
                named.addProperty("loginPwd", params.get("password"));
                mUsers.put(named.get("userID").getAsString(), named);
                // the new user is logged in as by user/login
            case "user/login":
                if (named == null || !named.get("loginPwd").getAsString().equals(params.get("password"))) {
                    error = "用户名或密码错误";
                } else {
                    data = list(named);
                }
                break;
            case "user/getUserInfo":
                data = list(user);
                break;
            case "user/updateBirthday":
                user.addProperty("birthday", Long.parseLong(params.get("birthday")));
                break;
            case "user/updateNick":
                user.addProperty("nickName", params.get("nickName"));
                break;
            case "user/uploadAvatar":
                String text = body.string(ISO_8859_1);
                String name = "avatar" + mFiles.size();
                mFiles.put(name, text.substring(text.indexOf("\r\n\r\n") + 4, text.lastIndexOf("\r\n--")).getBytes(ISO_8859_1));
                user.addProperty("headImgPath", getBaseUrl() + "file?name=" + name);
                break;
            case "file":
            case "course/getOffLineGoodsImg":
                name = params.getOrDefault("name", params.get("id"));
                send(exchange, "image/png", mFiles.containsKey(name) ? mFiles.get(name)
                        : Files.readAllBytes(Paths.get("stubs/img", name)));
                return;
            default:
                data = mData.get(path);
                if (data == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", error == null ? 0 : 1);
        answer.addProperty("msg", error == null ? "ok" : error);
        answer.add("data", data);
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
    }

    private static JsonArray list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
