/*
 * Tests registration, avatar picking and password reset. openRegister marks the guide done, starts
 * the app and taps through to the register screen. The register test walks each refused case in
 * the order the screen checks them, then completes the form. The avatar test drives the
 * select-image screen through its pick and crop results, then registers with the cropped file. The
 * reset test changes a password by SMS code and logs in with the new one. The SMS code is read
 * from the screen's verificationCode once non-empty, and a wrong code is made by choosing 000000
 * or 000001.
 */
package com.prireno.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.ActivitySelectImage;
import com.prireno.function.teamleader.TeamLeaderMainActivity;
import com.prireno.function.worker.WorkerMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

/** Register, reset a password, pick a photo. */
public class RegisterTest extends UserTestBase {

    private ActRegister openRegister() {
        guideDone();
        start();
        tap(R.id.btnRegister);
        return follow(ActRegister.class);
    }

    @Test
    public void registerChecksEachFieldInOrderThenOpensTheChosenRolesHome() {
        ActRegister register = openRegister();
        tap(R.id.rlUserType);
        ((ListView) register.userTypePopup.getContentView().findViewById(R.id.listViewPic)).performItemClick(null, 2, 2);
        assertEquals("包工头", text(R.id.txtUserType));

        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_input_phone));
        // A seven-digit phone is refused with the length toast before the password is checked.
        type(R.id.editPhone, "1390000");
        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_phone_length));
        String phone = newPhone();
        type(R.id.editPhone, phone);
        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_input_pwd));
        // A five-digit password is too short.
        type(R.id.editPwd, "12345");
        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_pwd_length));
        type(R.id.editPwd, "123456");
        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_input_verification));

        tap(R.id.btnSendCode);
        // verificationCode stays empty until the SMS request answers, so a non-empty value means
        // the code has arrived.
        waitUntil(() -> !register.verificationCode.isEmpty(), "the SMS code");
        assertEquals(string(R.string.tip_send_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The send button stays disabled through the 60 s countdown; the test waits until it is
        // enabled and back to its plain label.
        waitUntil(() -> register.findViewById(R.id.btnSendCode).isEnabled()
                && text(R.id.btnSendCode).equals(string(R.string.text_verification_code)), "the 60 s countdown to end");
        // Types a code certain to differ from the real one: 000001 when the real code is 000000,
        // otherwise 000000.
        type(R.id.editCode, register.verificationCode.equals("000000") ? "000001" : "000000");
        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_verification_error));
        // With the right code, a mismatched repeated password is the next refusal.
        type(R.id.editCode, register.verificationCode);
        type(R.id.editPwdRe, "1234567");
        tap(R.id.btnRegister);
        waitForToast(string(R.string.tip_pwd_inconsistency));

        type(R.id.editPwdRe, "123456");
        tap(R.id.btnRegister);
        Dialog confirm = dialogWith(R.id.btnCancel);
        // The confirm dialog names the chosen role; here btnCancel is the button that goes on with
        // the registration.
        assertTrue(((TextView) confirm.findViewById(R.id.textDialogTitle)).getText().toString().startsWith("\"包工头\"身份"));
        confirm.findViewById(R.id.btnCancel).performClick();
        waitUntil(() -> AppUtils.getApp().isLoggedIn(), "the registration");
        // Home opens only after a delay, so 3 s of idle time pass before following it.
        idleFor(3000);
        follow(TeamLeaderMainActivity.class);
        // 包工头 is registered as the SUBCONTRACTCOM user type.
        assertEquals("SUBCONTRACTCOM", AppUtils.getApp().getUserType());
        // The new account can log in on the server.
        assertEquals(1, api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optInt("resultCode"));
    }

    @Test
    public void pickedAvatarIsCroppedShownAndUploadedWithTheRegistration() throws Exception {
        ActRegister register = openRegister();
        tap(R.id.rlAvatar);
        // Kept so the select screen's result can be handed back to the register screen by hand.
        IntentForResult selectRequest = shadowOf(register).getNextStartedActivityForResult();
        ActivitySelectImage select = follow(ActivitySelectImage.class);
        tap(R.id.iv_picture);
        IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        // The picture is requested through the document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File photo = new File(app.getFilesDir(), "photo.jpg");
        writePicture(photo);
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After a pick, the select screen asks for a crop with an output height of 640, writing to
        // the URI in EXTRA_OUTPUT.
        IntentForResult crop = shadowOf(select).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(640, crop.intent.getIntExtra("outputY", 0));
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the cropped file at that URI's path itself, since no crop activity runs.
        writePicture(new File(cropped.getPath()));
        shadowOf(select).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(select.isFinishing());
        // The select screen finishes with RESULT_OK, and its result intent is passed on below.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        shadowOf(register).receiveResult(selectRequest.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The register screen keeps the cropped file's path as the avatar.
        assertEquals(cropped.getPath(), register.avatarPath);
        // Makes the register screen current again so that type and tap act on it.
        current = register;
        String phone = newPhone();
        type(R.id.editPhone, phone);
        tap(R.id.btnSendCode);
        waitUntil(() -> !register.verificationCode.isEmpty(), "the SMS code");
        type(R.id.editCode, register.verificationCode);
        type(R.id.editPwd, "123456");
        type(R.id.editPwdRe, "123456");
        tap(R.id.btnRegister);
        dialogWith(R.id.btnCancel).findViewById(R.id.btnCancel).performClick();
        // The avatar is uploaded with the registration, and the user's head portrait becomes an
        // upload/ path once it is stored.
        waitUntil(() -> AppUtils.getApp().getUserInfo().headPortrait.startsWith("upload/"), "the avatar upload");
        JSONObject member = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456")
                .getJSONArray("list").getJSONObject(0);
        // The server holds the same path.
        assertEquals(AppUtils.getApp().getUserInfo().headPortrait, member.getString("headportrait"));
        idleFor(3000);
        // Home opens after the same 3 s delay as in the register test.
        follow(WorkerMainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        String phone = newMember("WORKER", "123456");
        guideDone();
        Activity login = start();
        tap(R.id.btnForgot);
        ActRePassword reset = follow(ActRePassword.class);
        type(R.id.editPhone, phone);
        tap(R.id.btnSendCode);
        waitUntil(() -> !reset.verificationCode.isEmpty(), "the SMS code");
        type(R.id.editPwd, "654321");
        type(R.id.editPwdRe, "654321");
        // A wrong code is made the same way as in the register test.
        type(R.id.editCode, reset.verificationCode.equals("000000") ? "000001" : "000000");
        tap(R.id.btnSave);
        waitForToast(string(R.string.tip_verification_error));
        type(R.id.editCode, reset.verificationCode);
        tap(R.id.btnSave);
        waitForToast(string(R.string.tip_pwd_altered));
        // The reset screen closes once the password has been changed.
        assertTrue(reset.isFinishing());

        // Returns to the login screen kept from start.
        current = login;
        type(R.id.editPhone, phone);
        type(R.id.editPassword, "123456");
        tap(R.id.btnLogin);
        // The old password no longer works.
        waitForToast("密码错误");
        type(R.id.editPassword, "654321");
        tap(R.id.btnLogin);
        waitForScreen(WorkerMainActivity.class);
    }

    private static void writePicture(File file) throws Exception {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        // An 8x8 JPEG gives the file real image content.
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
