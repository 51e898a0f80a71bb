/*
 * Empty EventBus marker that AppContext posts after replacing its hot activities list.
 */
package com.milalix.tinyapp.events;

public class HotActivitiesChanged {
}
