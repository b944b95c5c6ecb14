/*
 * A DatePickerDialog that hands its constructor arguments straight to the parent and replaces
 * onStop with an empty body, so the parent's stop step never runs.
 */
package com.teltevan.avatar.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class NonStopDatePickerDialog  extends DatePickerDialog{
    public NonStopDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    /**
     * 有意留空，不执行父类的 onStop 逻辑
     */
    @Override
    protected void onStop() {
    }
}
