package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.SWTitleBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Helpers of the role home screen tests: members, projects and teams seeded through the server. */
abstract class HomeTestBase extends AppTestBase {

    /** A new member of the role with the name; its login record (id, cellphone, ...). */
    static JSONObject member(String role, String name) {
        String phone = newMember(role, "123456");
        JSONObject member = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456")
                .optJSONArray("list").optJSONObject(0);
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(member), "realname", name, "sex", "1");
        return member;
    }

    static String id(JSONObject member) {
        return String.valueOf(member.optInt("id"));
    }

    /** A project made by the member, which becomes its current one; its id. */
    static int project(JSONObject owner, String name) {
        JSONObject made = api("SwPorjectOrgInfoAPI/newProject.do", "userid", id(owner), "proname", name,
                "province", "1", "city", "101", "area", "10101", "usertype", owner.optString("usertype"));
        assertEquals(made.toString(), 1, made.optInt("resultCode"));
        return made.optJSONArray("list").optJSONObject(0).optInt("id");
    }

    /** The member joins the project on the inviter's invitation; the project becomes its current one. */
    static void join(JSONObject inviter, JSONObject member, int proid) {
        JSONObject sent = api("SwAddProjectAPI/invitationInfo.do", "userid", id(inviter), "proid", String.valueOf(proid),
                "cellphone", member.optString("cellphone"), "binvitname", "x");
        assertEquals(sent.toString(), 1, sent.optInt("resultCode"));
        JSONArray messages = api("SwMsgRecordAPI/getMsgRecord.do", "userid", id(member), "pageSize", "100").optJSONArray("list");
        JSONObject accepted = api("SwAddProjectAPI/acceptInfo.do", "userid", id(member), "acceptsign", "1",
                "msgid", String.valueOf(messages.optJSONObject(0).optInt("id")));
        assertEquals(accepted.toString(), 1, accepted.optInt("resultCode"));
    }

    /** Signs the member in (or off, the second time) in its current project. */
    static void sign(JSONObject member, int proid) {
        JSONObject signed = api("SwSigninAPI/workSign.do", "userid", id(member), "proid", String.valueOf(proid),
                "nowaddresslongitude", "113.94", "nowdaddresslatitude", "22.54", "nowaddress", "南山区");
        assertEquals(signed.toString(), 1, signed.optInt("resultCode"));
    }

    /** Logs in as the member through the login screen; its home screen. */
    Activity home(JSONObject member) {
        return login(member.optString("cellphone"), "123456");
    }

    /** Leaves the current screen and comes back to it, as after another screen was opened. */
    void reenter() {
        new Instrumentation().callActivityOnPause(current);
        new Instrumentation().callActivityOnResume(current);
        idle();
    }

    /** A field of the screen, by name (the screens keep their load flags in package fields). */
    Object field(String name) {
        try {
            Field field = null;
            for (Class<?> type = current.getClass(); field == null; type = type.getSuperclass()) {
                try {
                    field = type.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    if (type == Object.class) {
                        throw new AssertionError(e);
                    }
                }
            }
            field.setAccessible(true);
            return field.get(current);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the boolean field of the screen is false (a load it flags has come back). */
    void waitLoaded(String flag) {
        waitUntil(() -> !(Boolean) field(flag), flag);
    }

    /** The title bar (its views are looked up inside it, as the side menu holds views of the same ids). */
    SWTitleBar titleBar() {
        return (SWTitleBar) field("titleBar");
    }

    /** The title bar of a screen that keeps it in a local variable. */
    SWTitleBar titleBar(int id) {
        return (SWTitleBar) current.findViewById(id);
    }

    /** Taps a row of the side menu's list. */
    void menuRow(ListView list, int position) {
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
        idle();
    }

    /** The next screen the app started, with its extras; checks its class. */
    Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Bundle bundle(Intent intent) {
        return intent.getBundleExtra("bundle");
    }

    /** Picks a row of the latest popup list (KActivity.showPopupList). */
    void pickPopup(int position) {
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ((ListView) content.findViewById(R.id.popup_listview)).performItemClick(null, position, 0);
        idle();
    }

    /** Presses a key on the current screen. */
    void press(int keyCode) {
        current.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    /** Taps the hotline in the side menu and dials: the dialog's text and the number called. */
    String[] callHotline(int hotlineId) {
        current.findViewById(hotlineId).performClick();
        idle();
        String text = ((TextView) dialog().findViewById(R.id.confirm_view)).getText().toString();
        dialog().findViewById(R.id.second_btn).performClick();
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        return new String[] {text, call.getAction() + " " + call.getData()};
    }

    /** The latest dialog on screen. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the image picker with a small picture, as ActivitySelectImage does. */
    void pickAvatar(int viewId) throws Exception {
        View view = current.findViewById(viewId);
        view.performClick();
        Intent request = shadowOf(current).getNextStartedActivityForResult().intent;
        File photo = new File(app.getFilesDir(), "avatar.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /** The member record as the server keeps it. */
    static JSONObject stored(JSONObject member) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", member.optString("cellphone"), "password", "123456")
                .optJSONArray("list").optJSONObject(0);
    }

}
