/*
 * Drives the reminder editor under Robolectric. It reaches the editor from the main screen's add
 * button, from a row's edit button, or by opening it directly. Each test fills or changes fields
 * and clicks save or the title-bar menu. It then checks the stored reminders through
 * RemindBeanSqlUtil, the latest toast and whether the editor is finishing. Tests that open the
 * main screen find its sample reminder at row 0, so stored counts include it; tests that open only
 * the editor start with an empty store.
 */
package com.telvalix.xiazmsmarttip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.telvalix.xiazmsmarttip.Activity.AddRemindActivity;
import com.telvalix.xiazmsmarttip.Activity.RmindMainActivity;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.View.MyEditView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The reminder editor: adding, editing, deleting, the picture and the ad step after a save. */
public class EditorTest extends AppTestBase {

    /**
     * Opens the main screen, clicks the given button in the given row, and opens the editor that
     * click started; openStarted fails the test if another screen was started.
     */
    private AddRemindActivity editorFromRow(int position, int button) {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        row(main, position).findViewById(button).performClick();
        return openStarted(AddRemindActivity.class);
    }

    /**
     * Types the name and saves, then returns the last row of searchAll, which the tests take as
     * the reminder just saved or edited.
     */
    private static RemindBean saveNamed(AddRemindActivity editor, String name) {
        ((MyEditView) editor.findViewById(R.id.id_edit_name)).setText(name);
        editor.findViewById(R.id.bt_save).performClick();
        List<RemindBean> all = RemindBeanSqlUtil.getInstance().searchAll();
        return all.get(all.size() - 1);
    }

    @Test
    public void addButtonOpensEditorWhoseSaveStoresAndCloses() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        main.findViewById(R.id.bt_add_remind).performClick();
        AddRemindActivity editor = openStarted(AddRemindActivity.class);
        RemindBean saved = saveNamed(editor, "交报告");
        // Two rows: the main screen's sample reminder plus the new one.
        assertEquals(2, RemindBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("交报告", saved.getRemindName());
        // The stored date must be exactly what the date and time fields show, joined by a carriage
        // return, which is the form TimeUtils.getLongTime parses.
        assertEquals(text(editor.getWindow().getDecorView(), R.id.id_edit_date) + "\r"
                + text(editor.getWindow().getDecorView(), R.id.id_edit_time), saved.getDate());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The ad step hands back at once and the editor closes.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void emptyNameWarnsAndStoresNothing() {
        // Opened without the main screen, so no sample reminder exists and the store must still be
        // empty after the refused save.
        AddRemindActivity editor = open(AddRemindActivity.class, null);
        editor.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        assertTrue(RemindBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void pickedDateAndTimeAreStoredInTheFormTheAlarmMatches() {
        AddRemindActivity editor = open(AddRemindActivity.class, null);
        editor.findViewById(R.id.id_edit_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and is stored as 03; the time
        // pattern's single H leaves hour 9 unpadded, while minutes and seconds come out as 05 and
        // 00.
        date.updateDate(2031, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        editor.findViewById(R.id.id_edit_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        RemindBean saved = saveNamed(editor, "体检");
        assertEquals("2031年03月07日\r9时05分00秒", saved.getDate());
        // Parsing the stored string back must give the stored milliseconds exactly, so the saved
        // time holds no fraction of a second.
        assertEquals(saved.getTime(), TimeUtils.getLongTime(saved.getDate()));
        // AlarmUtil fires when getAlertTimeNow() equals the stored string: at that second it does.
        assertEquals(saved.getDate(), TimeUtils.getAlertTimeLayter(saved.getTime()));
        assertEquals(TimeUtils.getAlertTimeNow(), TimeUtils.getAlertTimeLayter(System.currentTimeMillis()));
    }

    @Test
    public void rowEditLoadsTheReminderAndSaveKeepsItsId() {
        AddRemindActivity editor = editorFromRow(0, R.id.bt_edit);
        // Read before saving so the id and time can be compared with what the save writes back.
        RemindBean before = RemindBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("编辑提醒", ((android.widget.TextView) titleBar(editor, 1)).getText().toString());
        assertEquals("提醒我要开会", ((MyEditView) editor.findViewById(R.id.id_edit_name)).getText());
        RemindBean saved = saveNamed(editor, "开周会");
        // Still one row: saving an edit replaces the reminder instead of adding one.
        assertEquals(1, RemindBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(before.getRemindID(), saved.getRemindID());
        assertEquals("开周会", saved.getRemindName());
        // Compared in whole seconds, since the time the editor shows and saves has second
        // resolution.
        assertEquals(before.getTime() / 1000, saved.getTime() / 1000);
    }

    @Test
    public void whatWasChangedSurvivesAVisitToTheOverlaySettings() {
        RmindMainActivity main = open(RmindMainActivity.class, null);
        row(main, 0).findViewById(R.id.bt_edit).performClick();
        // Built by hand instead of through openStarted so the controller can drive the lifecycle
        // afterwards.
        ActivityController<AddRemindActivity> controller =
                Robolectric.buildActivity(AddRemindActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AddRemindActivity editor = controller.get();
        ((MyEditView) editor.findViewById(R.id.id_edit_name)).setText("开周会");
        ((SwitchCompat) editor.findViewById(R.id.id_edit_notic)).setChecked(true);
        // With the overlay permission withdrawn, the checkbox click is expected to send the user
        // to the overlay settings; the pause-to-resume sequence below imitates leaving for them
        // and coming back.
        ShadowSettings.setCanDrawOverlays(false);
        editor.findViewById(R.id.id_checkbox).performClick();
        // After a return through onRestart, saving must still write the unsaved name and switch,
        // so the screen must not reload the stored reminder over them.
        controller.pause().stop().restart().start().resume();
        editor.findViewById(R.id.bt_save).performClick();
        RemindBean saved = RemindBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("开周会", saved.getRemindName());
        assertTrue(saved.getIsNotic());
    }

    @Test
    public void editorMenuDeletesTheReminder() {
        AddRemindActivity editor = editorFromRow(0, R.id.bt_edit);
        String id = RemindBeanSqlUtil.getInstance().searchAll().get(0).getRemindID();
        // Child 2 of the title bar is the menu button; the reminder is gone without any dialog
        // being clicked.
        titleBar(editor, 2).performClick();
        assertNull(RemindBeanSqlUtil.getInstance().searchByID(id));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pictureIsPickedCroppedSquareAndStored() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 40 by 20 picture, wider than it is high, so a square stored picture shows that it was
        // cropped.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
        // Granted first so the click goes straight to the picker request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddRemindActivity editor = open(AddRemindActivity.class, null);
        editor.findViewById(R.id.id_edit_img).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Hands the picker's result back as a file Uri, as a gallery app would.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // Glide loads on its own threads; the view then shows Glide's drawable, not the placeholder.
        ImageView shown = editor.findViewById(R.id.id_edit_img);
        await(() -> shown.getDrawable() instanceof GlideDrawable);
        RemindBean saved = saveNamed(editor, "带图");
        // The reminder stores a path to its own copy, a .png file that must exist on disk.
        File stored = new File(saved.getImg());
        assertTrue(stored.getName().endsWith(".png") && stored.exists());
        android.graphics.Bitmap square = android.graphics.BitmapFactory.decodeFile(stored.getPath());
        assertEquals(square.getWidth(), square.getHeight());
        // The main list must also load the stored picture through Glide for the row.
        ImageView inRow = (ImageView) row(open(RmindMainActivity.class, null), 0).findViewById(R.id.id_img);
        await(() -> inRow.getDrawable() instanceof GlideDrawable);
    }
}
