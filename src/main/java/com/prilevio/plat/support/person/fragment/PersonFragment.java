/*
 * Personal info screen. On create it shows the user's icon or a gender default, the uid, sign-in
 * days and cached points, and restores draft phone, phone code and user name from preferences. It
 * also shows either the guest-binding or the player panel and requests the point total as type 21.
 * Clicks send sign-in, verification-code, phone-bind, email-bind, guest-account-bind and bind-gift
 * requests, each tagged with a request type. onSuccess branches on that type to refresh points,
 * show bound values or notify PlatformManager, and onPause saves the drafts.
 */
package com.prilevio.plat.support.person.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.core.base.utils.SPUtil;
import com.core.base.utils.SStringUtil;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.base.BaseFragment;
import com.prilevio.plat.bean.ComonStatusBean;
import com.prilevio.plat.bean.MemberUserInfo;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.bean.UserData;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.http.request.BindEmailByVcodeRequest;
import com.prilevio.plat.http.request.BindPhoneRequest;
import com.prilevio.plat.http.request.GetGiftAfterBindRequest;
import com.prilevio.plat.http.request.GetSigninRewardRequest;
import com.prilevio.plat.http.request.MacBindEfunRequest;
import com.prilevio.plat.http.request.PlaformPointRequest;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.request.SendVcodeByEmailRequest;
import com.prilevio.plat.http.request.SendVcodeByPhoneRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.BindEmailResponse;
import com.prilevio.plat.http.response.BindPhoneResponse;
import com.prilevio.plat.http.response.PlatformPointResponse;
import com.prilevio.plat.image.ImageManager;
import com.prilevio.plat.support.person.PersonFragmentActivity;
import com.prilevio.plat.utils.ProcessDatasUtils;
import com.prilevio.plat.utils.ToastUtils;

public class PersonFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Preferences file that holds the three draft inputs saved in onPause and read back in create.
     */
    private static final String DRAFTS = "platform.db";
    private UserData userData;
    private TextView pointText;
    private TextView areaCode;
    private EditText phone;
    private EditText phoneVcode;
    private EditText email;
    private EditText emailVcode;
    private EditText userName;
    private EditText pwd;
    /**
     * Area codes loaded once in create and reused by the picker; null turns picking off.
     */
    private String[] areas;

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_person_info");
    }

    @Override
    protected String initTitle() {
        return ResUtil.findStringByName(getActivity(), "person_title_info");
    }

    @Override
    protected void create(View view, Bundle bundle) {
        userData = PlatDataManager.getInstanse().getUserData();
        MemberUserInfo info = userData.getUserInfo();
        ImageView head = (ImageView) view.findViewById(AndroidScape.E_id.person_head_icon);
        if (SStringUtil.isNotEmpty(info.getIcon())) {
            ImageManager.displayImage(info.getIcon(), head);
        } else {
            // Sex "0" picks the girl default icon; any other value, null included, picks the boy
            // icon.
            head.setImageResource("0".equals(info.getSex()) ? AndroidScape.E_drawable.efun_pd_default_round_user_girl_icon
                    : AndroidScape.E_drawable.efun_pd_default_round_user_boy_icon);
        }
        ((TextView) view.findViewById(AndroidScape.E_id.person_uid)).setText(info.getUid());
        // Sign-in days keep the layout default when no base info is loaded.
        if (userData.getBaseInfo() != null) {
            ((TextView) view.findViewById(AndroidScape.E_id.person_signin_days)).setText(String.valueOf(userData.getBaseInfo().getSigninDays()));
        }
        pointText = (TextView) view.findViewById(AndroidScape.E_id.person_platform_point);
        // Shows the cached total until the type-21 reply replaces it.
        pointText.setText(PlatDataManager.getInstanse().getSumPoint());
        areaCode = (TextView) view.findViewById(AndroidScape.E_id.person_area_code);
        phone = (EditText) view.findViewById(AndroidScape.E_id.person_ed_phone);
        phoneVcode = (EditText) view.findViewById(AndroidScape.E_id.person_ed_phone_vcode);
        email = (EditText) view.findViewById(AndroidScape.E_id.person_ed_email);
        emailVcode = (EditText) view.findViewById(AndroidScape.E_id.person_ed_email_vcode);
        userName = (EditText) view.findViewById(AndroidScape.E_id.person_ed_userName);
        pwd = (EditText) view.findViewById(AndroidScape.E_id.person_ed_pwd);
        // Restores drafts saved by onPause; only the phone, phone code and user name are kept, not
        // the email fields or password.
        phone.setText(SPUtil.getSimpleString(getActivity(), DRAFTS, "phoneStr"));
        phoneVcode.setText(SPUtil.getSimpleString(getActivity(), DRAFTS, "bindEfunVcode"));
        userName.setText(SPUtil.getSimpleString(getActivity(), DRAFTS, "bindName"));
        areas = ProcessDatasUtils.getAllPhoneAreaCode();
        if (areas != null && areas.length > 0) {
            areaCode.setText(areas[0]);
        }
        // Guests see the account-binding panel and other users the player panel, so exactly one of
        // the two is visible.
        view.findViewById(AndroidScape.E_id.person_mac_layout).setVisibility(info.isGuestUser() ? View.VISIBLE : View.GONE);
        view.findViewById(AndroidScape.E_id.person_player_layout).setVisibility(info.isGuestUser() ? View.GONE : View.VISIBLE);
        // An already bound phone hides the phone form and shows the number instead.
        showBound(AndroidScape.E_id.person_bind_phone_body, AndroidScape.E_id.person_has_bind_phone, info.getPhone());
        setListeners(view);
        // Type 21 marks the reply so onSuccess updates the point display.
        PlaformPointRequest points = new PlaformPointRequest(info.getUid(), "false", userData.getSign(), userData.getTimestamp());
        points.setReqType(21);
        requestData(points);
    }

    private void setListeners(View view) {
        int[] ids = {AndroidScape.E_id.person_bind_phone_btn, AndroidScape.E_id.person_bind_email_btn,
                AndroidScape.E_id.person_area_code, AndroidScape.E_id.person_signin_btn,
                AndroidScape.E_id.person_btn_phone_get_vcode, AndroidScape.E_id.person_btn_phone_confirm_bind,
                AndroidScape.E_id.person_btn_email_get_vcode, AndroidScape.E_id.person_btn_email_confirm_bind,
                AndroidScape.E_id.person_mac_btn_confirm_bind_efun, AndroidScape.E_id.mac_get_gift_btn,
                AndroidScape.E_id.person_bind_trance_to_serial};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each of the two bind buttons shows its own form and hides the other, so exactly one body
        // is visible afterwards.
        if (id == AndroidScape.E_id.person_bind_phone_btn || id == AndroidScape.E_id.person_bind_email_btn) {
            boolean phoneBody = id == AndroidScape.E_id.person_bind_phone_btn;
            childView.findViewById(AndroidScape.E_id.person_bind_phone_body).setVisibility(phoneBody ? View.VISIBLE : View.GONE);
            childView.findViewById(AndroidScape.E_id.person_bind_email_body).setVisibility(phoneBody ? View.GONE : View.VISIBLE);
        } else if (id == AndroidScape.E_id.person_area_code && areas != null) {
            new AlertDialog.Builder(getActivity()).setItems(areas, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    areaCode.setText(areas[which]);
                }
            }).show();
        } else if (id == AndroidScape.E_id.person_signin_btn) {
            send(new GetSigninRewardRequest(userData.getToken(), "PD"), 23);
        } else if (id == AndroidScape.E_id.person_btn_phone_get_vcode && checkPhone()) {
            send(new SendVcodeByPhoneRequest(getActivity(), userData.getToken(), text(phone), area(), "bindPhone", "tw"), 32);
        } else if (id == AndroidScape.E_id.person_btn_phone_confirm_bind && checkPhone()
                && checkNotEmpty(phoneVcode, AndroidScape.E_string.efun_pd_toast_empty_vcode)) {
            // Binding re-reads the phone and area, so editing either after asking for a code sends
            // a different number.
            send(new BindPhoneRequest(getActivity(), userData.getToken(), text(phone), area(), "", text(phoneVcode)), 34);
        } else if (id == AndroidScape.E_id.person_btn_email_get_vcode
                && checkNotEmpty(email, AndroidScape.E_string.efun_pd_toast_empty_account)) {
            send(new SendVcodeByEmailRequest(getActivity(), userData.getToken(), text(email)), 33);
        } else if (id == AndroidScape.E_id.person_btn_email_confirm_bind
                && checkNotEmpty(email, AndroidScape.E_string.efun_pd_toast_empty_account)
                && checkNotEmpty(emailVcode, AndroidScape.E_string.efun_pd_toast_empty_vcode)) {
            // The email value is passed twice, as the third and fifth arguments.
            send(new BindEmailByVcodeRequest(getActivity(), userData.getToken(), text(email), text(emailVcode), text(email)), 36);
        } else if (id == AndroidScape.E_id.person_mac_btn_confirm_bind_efun
                && checkNotEmpty(userName, AndroidScape.E_string.efun_pd_toast_empty_account)
                && checkNotEmpty(pwd, AndroidScape.E_string.efun_pd_toast_empty_password)) {
            // Guest binding uses the uid instead of the token, together with the entered account
            // name and password.
            send(new MacBindEfunRequest(getActivity(), userData.getUserInfo().getUid(), text(userName), text(pwd), "mac"), 22);
        } else if (id == AndroidScape.E_id.mac_get_gift_btn) {
            send(new GetGiftAfterBindRequest(getActivity(), userData.getToken(), "tw", "first_time_bindinfo_rewards", "bindinfo"), 35);
        } else if (id == AndroidScape.E_id.person_bind_trance_to_serial) {
            PersonFragmentActivity.simulateClickTrans();
        }
    }

    /**
     * Trimmed, so an input of only spaces counts as empty in checkNotEmpty.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    // 取所选区号的数字（"+886 台灣" 得 "886"）
    private String area() {
        // A label with no leading digits matches nothing and is returned unchanged.
        return areaCode.getText().toString().replaceAll("^\\+?(\\d+).*", "$1");
    }

    private boolean checkNotEmpty(EditText edit, int toastId) {
        if (SStringUtil.isEmpty(text(edit))) {
            ToastUtils.toast(getActivity(), toastId);
            return false;
        }
        return true;
    }

    /**
     * The phone must be non-blank and an area label present; only the first failure is toasted.
     */
    private boolean checkPhone() {
        if (!checkNotEmpty(phone, AndroidScape.E_string.efun_pd_toast_empty_phone)) {
            return false;
        }
        // create fills this label whenever any codes exist, so it is empty only when none were
        // loaded.
        if (SStringUtil.isEmpty(areaCode.getText().toString())) {
            ToastUtils.toast(getActivity(), AndroidScape.E_string.efun_pd_toast_empty_phone_area);
            return false;
        }
        return true;
    }

    /**
     * Tags the request with its type before sending so onSuccess can tell the replies apart.
     */
    private void send(PlatBaseRequest request, int reqType) {
        request.setReqType(reqType);
        requestData(request);
    }

    private void showBound(int bodyId, int boundId, String value) {
        // An empty value leaves the form visible so the user can still bind.
        if (SStringUtil.isNotEmpty(value)) {
            childView.findViewById(bodyId).setVisibility(View.GONE);
            TextView bound = (TextView) childView.findViewById(boundId);
            bound.setText(value);
            bound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int type, BaseResponse<?> response) {
        if (type == 21) {
            PlatformPointResponse points = (PlatformPointResponse) response;
            // Points treat "0000" as success, while the other replies compare against the
            // RESULT_1000 constant.
            if ("0000".equals(points.getData().getCode())) {
                PlatDataManager.getInstanse().setSumPoint(points.getData().getSumPoint());
                pointText.setText(points.getData().getSumPoint());
            }
            // Returns early because the point reply is not read as a common status bean.
            return;
        }
        // Every other type is read as a common status, and its message is toasted before the code
        // check, so failures are shown too.
        ComonStatusBean status = (ComonStatusBean) response.getData();
        ToastUtils.toast(getActivity(), status.getMessage());
        if (!Http.Result.RESULT_1000.equals(status.getCode())) {
            return;
        }
        if (type == 23) {
            // A successful sign-in asks for points again, so the new total arrives through the
            // type-21 branch.
            send(new PlaformPointRequest(userData.getUserInfo().getUid(), "false", userData.getSign(), userData.getTimestamp()), 21);
        } else if (type == 34) {
            String bound = ((BindPhoneResponse) response).getData().getPhone();
            // Writes the bound phone into the user info held by PlatDataManager, not just the
            // view.
            userData.getUserInfo().setPhone(bound);
            showBound(AndroidScape.E_id.person_bind_phone_body, AndroidScape.E_id.person_has_bind_phone, bound);
            PlatformManager.getInstance().bindFinished(true);
        } else if (type == 36) {
            // Unlike the phone branch, the bound email is shown but not written to user info.
            showBound(AndroidScape.E_id.person_bind_email_body, AndroidScape.E_id.person_has_bind_email,
                    ((BindEmailResponse) response).getData().getEmail());
            PlatformManager.getInstance().bindFinished(true);
        } else if (type == 22) {
            // Marks the user as no longer a guest before the activity moves on.
            userData.getUserInfo().setGuestUser(false);
            PersonFragmentActivity.macBindSucessTrans();
            PlatformManager.getInstance().bindFinished(true);
        } else if (type == 35) {
            // Reveals the serial transfer button once the bind gift is claimed.
            childView.findViewById(AndroidScape.E_id.person_bind_trance_to_serial).setVisibility(View.VISIBLE);
            PersonFragmentActivity.refreshGiftSerial();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause so create can restore the drafts; the email fields and password are
        // not saved.
        SPUtil.saveSimpleInfo(getActivity(), DRAFTS, "phoneStr", text(phone));
        SPUtil.saveSimpleInfo(getActivity(), DRAFTS, "bindEfunVcode", text(phoneVcode));
        SPUtil.saveSimpleInfo(getActivity(), DRAFTS, "bindName", text(userName));
    }
}
