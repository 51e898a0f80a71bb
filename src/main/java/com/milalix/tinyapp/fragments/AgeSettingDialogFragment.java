/*
 * Date picker dialog for the user's birthday, which MainActivity shows in answer to
 * OpenBirthModifyEvent. It opens on the saved birthday, or on today if none is set. A picked date
 * is written into the in-memory UserInfo at midnight local time and announced with
 * OnBirthPickEvent.
 */
package com.milalix.tinyapp.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.events.OnBirthPickEvent;
import com.milalix.tinyapp.models.UserInfo;
import com.milalix.tinyapp.widgets.AlertMessage;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

public class AgeSettingDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        long birthday = AppContext.getInstance().getUserInfo().getBirthday();
        // A birthday of 0 or less means unset, the same rule UserInfo.getBirthStrs uses.
        if (birthday > 0) {
            calendar.setTimeInMillis(birthday);
        }
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (!userInfo.hasLogin()) {
            AlertMessage.show(getActivity(), "请先登录后再设置生日");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog and Calendar both count months from zero, so the month passes through
        // unchanged; picking March 5 gives month 2.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        userInfo.setBirthday(calendar.getTimeInMillis());
        EventBus.getDefault().post(new OnBirthPickEvent());
    }
}
