package com.bigkoo.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The date picker of the screens: the confirm button hands the shown date and the picker's tag to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerViewTest {
    private Date picked;
    private String pickedTag;

    @Test
    public void confirmGivesTheShownDateInTheTypesPrecisionAndTheTag() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY, "start");
        picker.setRange(2024, 2028);
        picker.setTime(format.parse("2026-03-05 14:30"));
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                picked = date;
                pickedTag = tag;
            }
        });
        picker.show();
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals(format.parse("2026-03-05 00:00"), picked);
        assertEquals("start", pickedTag);
        assertFalse(picker.isShowing());

        TimePickerView month = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH, "end");
        month.setRange(2020, 2030);
        month.setTime(format.parse("2031-07-20 09:00"));
        month.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                picked = date;
                pickedTag = tag;
            }
        });
        month.show();
        month.findViewById(R.id.btnSubmit).performClick();
        assertEquals("a year past the range shows the last year", format.parse("2030-07-01 00:00"), picked);
        assertEquals("end", pickedTag);
    }
}
