/*
 * Customer-service question form. On create it loads question types and their codes from array
 * resources, fills the phone area with the first area code, wires up the clickable views and
 * requests game info as type 50; that reply fills in game, server and a default role. Dialogs let
 * the user pick a type, role and area code, and a picked screenshot is shown and uploaded as type
 * 91, keeping the returned image URL. Confirm validates the form and sends the question as type
 * 51; on a success code the content is cleared and the activity's simulateClickTrans is called.
 */
package com.prilevio.plat.support.cs.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.core.base.utils.SStringUtil;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.base.BaseFragment;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.http.request.CsAskRequest;
import com.prilevio.plat.http.request.GameInfosRequest;
import com.prilevio.plat.http.request.PicUploadToServerRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.CommonStatusResponse;
import com.prilevio.plat.http.response.GameInfosResponse;
import com.prilevio.plat.http.response.PicUploadToServerResponse;
import com.prilevio.plat.support.cs.CsFragmentActivity;
import com.prilevio.plat.support.cs.bean.GameInfoBean;
import com.prilevio.plat.support.cs.bean.RoleBean;
import com.prilevio.plat.utils.ProcessDatasUtils;
import com.prilevio.plat.utils.ToastUtils;

public class CsAskFragment extends BaseFragment implements View.OnClickListener {
    // 选择截图的请求码，CsFragmentActivity把结果转回本页
    private static final int PICK_SCREENSHOT = 711;
    /**
     * Display labels for question types. typeCodes holds the code sent for each label at the same
     * index, so the two arrays must match in length and order.
     */
    private String[] types;
    private String[] typeCodes;
    /**
     * Index of the chosen type, -1 until the user picks one; ask then falls back to index 0.
     */
    private int type = -1;
    /**
     * Set only by a successful type-50 reply; both role picking and submission need it.
     */
    private GameInfoBean gameInfo;
    /**
     * Chosen role, set by default to the first role in the game info reply.
     */
    private RoleBean role;
    /**
     * URL of the uploaded screenshot; it stays empty when nothing is uploaded, and that empty
     * value is sent with the question.
     */
    private String imgUrl = "";
    private TextView typeText;
    private TextView roleText;
    private TextView areaText;
    private EditText content;
    private EditText phone;
    private EditText email;

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_cs_ask");
    }

    @Override
    protected String initTitle() {
        return ResUtil.findStringByName(getActivity(), "cs_title_nav_ask");
    }

    @Override
    protected void create(View view, Bundle bundle) {
        types = getResources().getStringArray(AndroidScape.E_array.efun_pd_cs_params_ask);
        typeCodes = getResources().getStringArray(AndroidScape.E_array.efun_pd_cs_params_ask_code);
        typeText = (TextView) view.findViewById(AndroidScape.E_id.cs_ask_qs_type);
        roleText = (TextView) view.findViewById(AndroidScape.E_id.cs_ask_qs_role);
        areaText = (TextView) view.findViewById(AndroidScape.E_id.cs_ask_phone_area);
        content = (EditText) view.findViewById(AndroidScape.E_id.cs_ask_ed_content);
        phone = (EditText) view.findViewById(AndroidScape.E_id.cs_ask_ed_phone);
        email = (EditText) view.findViewById(AndroidScape.E_id.cs_ask_ed_email);
        // Sets the first code by default so a phone contact can be sent without opening the
        // picker.
        String[] areas = ProcessDatasUtils.getAllPhoneAreaCode();
        if (areas != null && areas.length > 0) {
            areaText.setText(areas[0]);
        }
        int[] ids = {AndroidScape.E_id.cs_ask_qs_type, AndroidScape.E_id.cs_ask_qs_role, AndroidScape.E_id.cs_ask_phone_area,
                AndroidScape.E_id.cs_qs_upload_btn, AndroidScape.E_id.cs_ask_confirm_btn};
        for (int id : ids) {
            // All five views go to onClick below, which tells them apart by id.
            view.findViewById(id).setOnClickListener(this);
        }
        GameInfosRequest request = new GameInfosRequest(getActivity());
        // Request type 50 is how onSuccess recognises the game info reply.
        request.setReqType(50);
        requestData(request);
    }

    private void pick(String[] items, DialogInterface.OnClickListener listener) {
        // A null or empty list shows no dialog, so the tap does nothing.
        if (items != null && items.length > 0) {
            new AlertDialog.Builder(getActivity()).setItems(items, listener).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AndroidScape.E_id.cs_ask_qs_type) {
            pick(types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is an index into the same types array passed to the dialog, so it also
                    // indexes typeCodes.
                    type = which;
                    typeText.setText(types[which]);
                }
            });
        } else if (id == AndroidScape.E_id.cs_ask_qs_role && gameInfo != null) {
            // Names are copied in list order so the dialog index maps straight back into
            // getRoles().
            String[] names = new String[gameInfo.getRoles().size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = gameInfo.getRoles().get(i).getName();
            }
            pick(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    role = gameInfo.getRoles().get(which);
                    roleText.setText(role.getName());
                }
            });
        } else if (id == AndroidScape.E_id.cs_ask_phone_area) {
            // final so the dialog listener can read the same array it was built from.
            final String[] areas = ProcessDatasUtils.getAllPhoneAreaCode();
            pick(areas, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    areaText.setText(areas[which]);
                }
            });
        } else if (id == AndroidScape.E_id.cs_qs_upload_btn) {
            // Because the activity starts the picker, the result reaches the activity with this
            // request code and must be passed back to onActivityResult here.
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_SCREENSHOT);
        } else if (id == AndroidScape.E_id.cs_ask_confirm_btn) {
            ask();
        }
    }

    /**
     * Checks content, game name, server name, role, then phone-or-email, in that order, and toasts
     * only the first failure. Otherwise it builds the contact and title and sends the question as
     * type 51.
     */
    private void ask() {
        String text = content.getText().toString().trim();
        // Zero means no problem was found; any other value is the string resource to toast.
        int toast = 0;
        if (SStringUtil.isEmpty(text)) {
            toast = AndroidScape.E_string.efun_pd_cs_toast_empty_content;
        } else if (gameInfo == null || SStringUtil.isEmpty(gameInfo.getGameName())) {
            toast = AndroidScape.E_string.efun_pd_cs_toast_empty_game;
        } else if (SStringUtil.isEmpty(gameInfo.getServerName())) {
            toast = AndroidScape.E_string.efun_pd_cs_toast_empty_server;
        } else if (role == null) {
            toast = AndroidScape.E_string.efun_pd_cs_toast_empty_role;
        } else if (phone.getText().length() == 0 && email.getText().length() == 0) {
            toast = AndroidScape.E_string.efun_pd_toast_empty_phone;
        }
        if (toast != 0) {
            ToastUtils.toast(getActivity(), toast);
            return;
        }
        // Contact is the area digits, a dash, then the phone: "+81 Japan" with "9012345678" gives
        // "81-9012345678". No phone gives an empty contact even when an email is set.
        String contact = phone.getText().length() == 0 ? ""
                : areaText.getText().toString().replaceAll("^\\+?(\\d+).*", "$1") + "-" + phone.getText().toString().trim();
        // Joins type label, server name and role name with spaces, for example "Billing S1 Hero".
        String title = (type < 0 ? types[0] : types[type]) + " " + gameInfo.getServerName() + " " + role.getName();
        CsAskRequest request = new CsAskRequest(getActivity(), type < 0 ? typeCodes[0] : typeCodes[type], title, text, contact,
                email.getText().toString().trim(), imgUrl);
        request.setReqType(51);
        requestData(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on this fragment's request code with a returned URI; a cancelled pick changes
        // nothing.
        if (requestCode == PICK_SCREENSHOT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ((ImageView) childView.findViewById(AndroidScape.E_id.cs_qs_shot_pic)).setImageURI(data.getData());
            PicUploadToServerRequest upload = new PicUploadToServerRequest(getActivity());
            upload.setImgStr(data.getData().toString());
            upload.setSuffix("jpg");
            upload.setGroup("cs");
            // Type 91 sends the upload reply to the matching branch of onSuccess.
            upload.setReqType(91);
            requestData(upload);
        }
    }

    @Override
    public void onSuccess(int type, BaseResponse<?> response) {
        // The type parameter is the request type set before sending, and it hides the field that
        // holds the chosen question type.
        if (type == 50) {
            GameInfoBean info = ((GameInfosResponse) response).getData();
            // On a non-success code gameInfo stays null, so role taps are ignored and ask rejects
            // with the empty-game toast.
            if (Http.Result.RESULT_1000.equals(info.getCode())) {
                gameInfo = info;
                ((TextView) childView.findViewById(AndroidScape.E_id.cs_ask_qs_game)).setText(info.getGameName());
                ((TextView) childView.findViewById(AndroidScape.E_id.cs_ask_qs_server)).setText(info.getServerName());
                // Picks the first role by default so the user need not open the picker.
                if (!info.getRoles().isEmpty()) {
                    role = info.getRoles().get(0);
                    roleText.setText(role.getName());
                }
            }
        } else if (type == 91) {
            PicUploadToServerResponse uploaded = (PicUploadToServerResponse) response;
            if (Http.Result.RESULT_1000.equals(uploaded.getData().getCode())) {
                // Only a successful upload replaces imgUrl, but the server message is toasted
                // either way.
                imgUrl = uploaded.getImgUrl();
            }
            ToastUtils.toast(getActivity(), uploaded.getData().getMessage());
        } else if (type == 51) {
            CommonStatusResponse asked = (CommonStatusResponse) response;
            ToastUtils.toast(getActivity(), asked.getData().getMessage());
            // Content is cleared only on success, so a failed submission keeps the text for
            // another try.
            if (Http.Result.RESULT_1000.equals(asked.getData().getCode())) {
                content.setText("");
                ((CsFragmentActivity) getActivity()).simulateClickTrans();
            }
        }
    }
}
