/*
 * Calls UserService's birthday picker with an AtomicReference setter as the callback. It picks a
 * date one day short of 18 years, then the year 1990, and checks what reaches the callback each
 * time. MonthSelectorDialog is then shown and confirmed untouched, and its answer is compared with
 * the current year and month.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.obvavex.base.module.service.UserService;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;
import com.obvavex.user.dialog.MonthSelectorDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/** The birthday dialog through UserService and the month dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateDialogsTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void birthdayUnder18IsRefusedAndTheMonthDialogAnswers() throws Exception {
        host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        AtomicReference<Date> chosen = new AtomicReference<>();
        UserService.Companion.getInstance().showDateSelectorDialog(main, chosen::set);
        // A never-true condition makes runUntil run the looper for its whole limit, which gives
        // the dialog time to appear before AppHost.dialog looks.
        host.runUntil(() -> false, 1);
        Dialog dialog = AppHost.dialog();
        AppHost.screenshot(dialog.getWindow().getDecorView(), "user-birthday-dialog");
        WheelDatePicker picker = dialog.findViewById(AppHost.id("datePicker"));
        // Today minus 18 years plus one day: someone born then turns 18 tomorrow, so this is the
        // oldest birthday that must still be refused.
        LocalDate young = LocalDate.now().minusYears(18).plusDays(1);
        picker.setSelectedYear(young.getYear());
        picker.setSelectedMonth(young.getMonthValue());
        picker.setSelectedDay(young.getDayOfMonth());
        host.click(dialog.getWindow().getDecorView(), "tvEnsure");
        assertEquals("当前选择未满18岁，本平台不支持18岁以下玩家", UserSteps.toast());
        // The callback was never called, so the refusal happens before the dialog hands back a
        // date.
        assertNull(chosen.get());
        // Only the year moves; the month and day picked above stay, and 1990 puts the date well
        // past 18 years.
        picker.setSelectedYear(1990);
        host.click(dialog.getWindow().getDecorView(), "tvEnsure");
        assertEquals(1990, chosen.get().toInstant().atZone(ZoneId.systemDefault()).getYear());

        AtomicReference<Date> month = new AtomicReference<>();
        new MonthSelectorDialog(main).show(2020, month::set);
        host.runUntil(() -> false, 1);
        AppHost.screenshot(AppHost.dialog().getWindow().getDecorView(), "user-month-dialog");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvEnsure");
        LocalDate got = month.get().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        // No wheel was scrolled, so the dialog answers with the current year and month; the day is
        // not compared.
        assertEquals(LocalDate.now().getYear(), got.getYear());
        assertEquals(LocalDate.now().getMonthValue(), got.getMonthValue());
    }
}
