/*
 * Shows one support question's conversation and lets the player follow up or rate the last support
 * reply. initView reads the question bean and replyType from the bundle and sends request type 54,
 * whose success builds one bubble per ReplyDetail into the container layout. The re-ask button
 * collects text in a dialog, keeps it in mReplyContent and sends type 55, whose success appends
 * that text as a player bubble. When replyType is 1, a rating row under a final support reply
 * opens a grade dialog; the star choice kept in mEva is sent as type 56, and its success runs the
 * callback saved in mOnEfunItemClickListener.
 */
package com.prilevio.plat.support.cs.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.core.base.utils.SStringUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.base.ControlBaseFragment;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.http.request.CsQuestionDetailRequest;
import com.prilevio.plat.http.request.CsReplyReAskRequest;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.request.PlayerScoreCsReplyRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.CommonStatusResponse;
import com.prilevio.plat.http.response.CsReplyDetailResponse;
import com.prilevio.plat.image.ImageManager;
import com.prilevio.plat.support.callback.OnEfunItemClickListener;
import com.prilevio.plat.support.cs.bean.CsReplyItemBean;
import com.prilevio.plat.support.cs.bean.ReplyDetail;
import com.prilevio.plat.support.widget.RatingBarView;
import com.prilevio.plat.utils.TimeFormatUtil;
import com.prilevio.plat.utils.ToastUtils;
import com.prilevio.plat.utils.UrlUtils;
import com.prilevio.plat.utils.ViewUtils;

import java.util.ArrayList;

public class CsReplyDetailFragment extends ControlBaseFragment {

    /**
     * Question bean taken from the bundle; its tgppid identifies the question in the detail,
     * re-ask and score requests.
     */
    private CsReplyItemBean bean;
    /**
     * Read as an int from the bundle: 1 hides the re-ask button and enables the rating row, and
     * any other value shows re-ask with no rating row.
     */
    private int replyType = 0;      //回覆類型（new:新回覆 , old:舊回覆）

    private LinearLayout replyContent;
    /**
     * Details from the last type 54 response; the rating callback writes the chosen score back
     * into the entry at its index.
     */
    private ArrayList<ReplyDetail> replyDetails;

    /**
     * Text from the re-ask dialog, stored before the type 55 request is built, because
     * createReAskRequest and the success branch both read it from here.
     */
    private String mReplyContent;
    private TextView reAskBtn;
    /**
     * Star count from the grade dialog (tapped position plus one), read both when the score is
     * sent and when the bar is greyed after success.
     */
    private int mEva = 0;
    private int replyIndex = -1;
    /**
     * Taken from the detail response; when true, the rating row shows a fixed text instead of
     * stars.
     */
    private boolean hasScore = false;
    /**
     * Callback of the grade dialog last opened; set in showGradeDialog and run on a successful
     * type 56 response.
     */
    private OnEfunItemClickListener mOnEfunItemClickListener;

    @Override
    protected int LayoutId() {
        return R.layout.efun_pd_cs_reply_detail;
    }

    @Override
    protected String initTitle() {
        return ResUtil.findStringByName(getActivity(), "cs_title_nav_reply");
    }

    /**
     * Reads the bundle first, so replyType is known before the re-ask button's visibility is set.
     * Without a bundle, no detail request is sent and replyType stays 0, which leaves re-ask
     * visible.
     */
    @Override
    public void initView(View mRootView) {
        Log.e("platform", "----------------->create:mBundle:" + mBundle);
        if (mBundle != null) {
            bean = (CsReplyItemBean) mBundle.getSerializable("KEY_COLLECTION");
            replyType = mBundle.getInt("KEY_REPLY_TYPE");
            // The bundle must carry a CsReplyItemBean under KEY_COLLECTION, since its tgppid is
            // read right away to build the detail request.
            requestData(createRequest(bean.getTgppid()));
        }
        reAskBtn = (TextView) mRootView.findViewById(R.id.cs_reply_reask_btn);
        replyContent = (LinearLayout) mRootView.findViewById(ResUtil.findViewIdByName(getActivity(), "container"));
        if (replyType == 1) {
            reAskBtn.setVisibility(View.GONE);
        } else {
            reAskBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {
        reAskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.createToast(getContext(), ResUtil.findLayoutIdByName(getContext(), "efun_pd_common_dialog_with_edittext"), ResUtil.findStyleIdByName(getContext(), "CS_Dialog"), new ViewUtils.OnDialogSelectStr() {
                    @Override
                    public void onSelect(String content) {
                        // Empty text from the dialog sends nothing; otherwise the text is kept in
                        // mReplyContent first, because createReAskRequest reads it from that
                        // field.
                        if (!TextUtils.isEmpty(content)) {
                            mReplyContent = content;
                            requestData(createReAskRequest(bean.getTgppid()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Dispatches on the reqType set by the create*Request helpers: 54 is detail, 55 is re-ask and
     * 56 is score. Each branch acts only when the server code equals RESULT_1000; types 55 and 56
     * toast the server message whether or not the request succeeded.
     */
    @Override
    public void onSuccess(int reqType, BaseResponse<?> result) {
        super.onSuccess(reqType, result);
        if (reqType == 54) {
            CsReplyDetailResponse response = (CsReplyDetailResponse) result;
            if (response.getData().getCode().equals(Http.Result.RESULT_1000)) {
                replyDetails = response.getData().getmDetails();
                hasScore = response.getData().isHasScore();
                createCsAndPlayerDialog(replyDetails);
            }
        }
        //补問
        if (reqType == 55) {
            CommonStatusResponse response = (CommonStatusResponse) result;
            if (response.getData().getCode().equals(Http.Result.RESULT_1000)) {
                //创建补问对话框
                View reAskView = LayoutInflater.from(getActivity()).inflate(ResUtil.findLayoutIdByName(getActivity(), "efun_pd_cs_reply_player_item"), null);
                ImageView iconReAsk = (ImageView) reAskView.findViewById(ResUtil.findViewIdByName(getActivity(), "cs_reply_detail_icon"));
                TextView contentReAsk = (TextView) reAskView.findViewById(ResUtil.findViewIdByName(getActivity(), "cs_reply_detail_content"));
                // The player avatar comes from the stored user info: with no icon URL, sex "0"
                // picks the girl default and any other value picks the boy default; otherwise the
                // URL is loaded with the e_corners_radius_80 dimension.
                if (SStringUtil.isEmpty(PlatDataManager.getInstanse().getUserData().getUserInfo().getIcon())) {
                    if (PlatDataManager.getInstanse().getUserData().getUserInfo().getSex().equals("0")) {
                        iconReAsk.setImageResource(AndroidScape.E_drawable.efun_pd_default_round_user_girl_icon);
                    } else {
                        iconReAsk.setImageResource(AndroidScape.E_drawable.efun_pd_default_round_user_boy_icon);
                    }
                } else {
                    ImageManager.displayImage(PlatDataManager.getInstanse().getUserData().getUserInfo().getIcon(), iconReAsk, ImageManager.IMAGE_SQUARE, getResources().getDimensionPixelSize(AndroidScape.E_dimens.e_corners_radius_80));
                }
                if (!TextUtils.isEmpty(mReplyContent)) {
                    contentReAsk.setText(UrlUtils.getUrlSpannableString(getActivity(), mReplyContent));
                    contentReAsk.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Appended at the end of the container, so the follow-up appears below the bubbles
                // already built.
                replyContent.addView(reAskView);
            }
            ToastUtils.toast(getActivity(), response.getData().getMessage());
        }
        //评分
        if (reqType == 56) {
            CommonStatusResponse response = (CommonStatusResponse) result;
            if (response.getData().getCode().equals(Http.Result.RESULT_1000)) {
                // Runs the callback stored by showGradeDialog, which greys the stars with mEva,
                // records the score and hides the star row; that callback ignores the position
                // argument.
                mOnEfunItemClickListener.onItemClick(0);
            }
            ToastUtils.toast(getActivity(), response.getData().getMessage());
        }
    }

    @Override
    public void onFailure(int reqType, PlatBaseRequest request) {
        super.onFailure(reqType, request);
    }

    @Override
    public void onTimeout(int reqType, PlatBaseRequest request) {
        super.onTimeout(reqType, request);
    }

    /**
     * Inflates one bubble per detail, in list order, and adds each to the container. Role "cs"
     * uses the support layout and the reply's icon (a default icon when the icon is empty); any
     * other role is drawn with the player's own avatar. Times go through TimeFormatUtil, and an
     * empty time hides its view.
     */
    private void createCsAndPlayerDialog(ArrayList<ReplyDetail> replyDetails) {
        for (int i = 0; i < replyDetails.size(); i++) {
            String role = replyDetails.get(i).getReplyRole();
            String content = replyDetails.get(i).getContent();
            String iconStr = replyDetails.get(i).getIcon();
            String time = replyDetails.get(i).getReplyTime();
            // Copied into final locals so the click listeners created below can refer to this
            // reply's id and its position in replyDetails.
            final int score = replyDetails.get(i).getScore();
            final String tcspid = replyDetails.get(i).getId();
            LinearLayout starLayout;
            TextView starTips;
            RatingBarView starBarView;
            final int index = i;

            // The role string selects the layout: "cs" and "player" each have their own. The role
            // is compared again below to choose the avatar.
            int layoutId = 0;
            if (!TextUtils.isEmpty(role)) {
                if (role.equals("cs")) {
                    layoutId = R.layout.efun_pd_cs_reply_cs_item;
                } else if (role.equals("player")) {
                    layoutId = R.layout.efun_pd_cs_reply_player_item;
                }
            }
            View replyView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
            final ImageView replyContentIcon = (ImageView) replyView.findViewById(R.id.cs_reply_detail_icon);
            TextView replyContentText = (TextView) replyView.findViewById(R.id.cs_reply_detail_content);
            TextView replyContentTime = (TextView) replyView.findViewById(R.id.reply_time);
            //判断客服或玩家
            if (role.equals("cs")) {
                if (TextUtils.isEmpty(iconStr)) {
                    replyContentIcon.setImageResource(R.drawable.efun_pd_default_round_cs_icon);
                } else {
                    ImageManager.displayImage(iconStr, replyContentIcon, ImageManager.IMAGE_SQUARE, getResources().getDimensionPixelSize(AndroidScape.E_dimens.e_corners_radius_80));
                }

            } else {
                if (SStringUtil.isEmpty(PlatDataManager.getInstanse().getUserData().getUserInfo().getIcon())) {
                    if (PlatDataManager.getInstanse().getUserData().getUserInfo().getSex().equals("0")) {
                        replyContentIcon.setImageResource(R.drawable.efun_pd_default_round_user_girl_icon);
                    } else {
                        replyContentIcon.setImageResource(R.drawable.efun_pd_default_round_user_boy_icon);
                    }
                } else {
                    ImageManager.displayImage(PlatDataManager.getInstanse().getUserData().getUserInfo().getIcon(), replyContentIcon, ImageManager.IMAGE_SQUARE, getResources().getDimensionPixelSize(AndroidScape.E_dimens.e_corners_radius_80));
                }
            }

            if (!TextUtils.isEmpty(content)) {
                replyContentText.setText(UrlUtils.getUrlSpannableString(getActivity(), content));
                replyContentText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (!TextUtils.isEmpty(time)) {
                replyContentTime.setText(TimeFormatUtil.formatDateTime(time));
            } else {
                replyContentTime.setVisibility(View.GONE);
            }

            AddReplyContentView(replyContent, replyView);

            // Only for replyType 1, and only after the last detail when it is a support reply, a
            // score row is added. For example, with details [player, cs, cs] it follows the third
            // bubble; with [cs, player] no row is added.
            if (replyType == 1) {
                if (i == replyDetails.size() - 1 && role.equals("cs")) {
                    final View clickItem = LayoutInflater.from(getActivity()).inflate(R.layout.efun_pd_cs_reply_score_item, null);
                    // Unscored: an empty RatingBarView is placed in the row, and tapping the row
                    // opens the grade dialog for this reply. Scored: the row shows a fixed text
                    // instead.
                    if (!hasScore) {
                        starLayout = (LinearLayout) clickItem.findViewById(R.id.reply_stars_layout);
                        starBarView = new RatingBarView(getContext());
                        starBarView.createdStarBar(null);
                        starLayout.addView(starBarView);
                        clickItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final RatingBarView ratingBar = starBarView;
                                final LinearLayout starlayout = starLayout;
                                // Runs after a successful score request: it greys the bar using
                                // the chosen mEva, stores that value in this detail and hides the
                                // star layout.
                                OnEfunItemClickListener onEfunItemClickListener = new OnEfunItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        ratingBar.createdStarBarWidthGrey(mEva);
                                        replyDetails.get(index).setScore(mEva);
                                        starlayout.setVisibility(View.GONE);
                                    }
                                };
                                showGradeDialog(tcspid, onEfunItemClickListener);
                            }
                        });

                    } else {
                        starTips = (TextView) clickItem.findViewById(R.id.reply_stars_tips);
                        starTips.setText("已評分");
                    }
                    AddReplyContentView(replyContent, clickItem);
                }
            }
        }
    }

    private void AddReplyContentView(LinearLayout parentLayout, View editView) {
        parentLayout.addView(editView);
    }

    /**
     * 问题详情请求对象
     */
    private CsQuestionDetailRequest createRequest(String question) {
        // Uses the stored user token; reqType 54 routes the response to the detail branch of
        // onSuccess.
        CsQuestionDetailRequest request = new CsQuestionDetailRequest(getActivity(), PlatDataManager.getInstanse().getUserData().getToken(), question);
        request.setReqType(54);
        return request;
    }

    /**
     * 补问请求对象
     */
    private CsReplyReAskRequest createReAskRequest(String question) {
        // mReplyContent must already hold the dialog text; the last argument is passed as an empty
        // string, and reqType 55 selects the re-ask branch.
        CsReplyReAskRequest request = new CsReplyReAskRequest(getActivity(), PlatDataManager.getInstanse().getUserData().getToken(), question, mReplyContent, "");
        request.setReqType(55);
        return request;
    }

    private PlayerScoreCsReplyRequest createPlayerScoreReq(String replyId, String sourceCode) {
        // reqType 56 routes the response to the score branch, which runs the stored rating
        // callback.
        PlayerScoreCsReplyRequest request = new PlayerScoreCsReplyRequest(getActivity(), PlatDataManager.getInstanse().getUserData().getToken(), replyId, sourceCode);
        request.setReqType(56);
        return request;
    }

    /**
     * Stores the callback for the type 56 success, then shows a dialog whose rating bar sets mEva
     * to the tapped position plus one; for example, the third star gives 3. Confirm sends the
     * question's tgppid with mEva as a string and closes the dialog. If no star was tapped, mEva
     * keeps its earlier value, which is 0 at first.
     */
    private void showGradeDialog(String id, OnEfunItemClickListener onEfunItemClickListener) {
        mOnEfunItemClickListener = onEfunItemClickListener;
        final Dialog dialog = new Dialog(getContext(), ResUtil.findStyleIdByName(getContext(), "CS_Dialog"));
        dialog.setContentView(AndroidScape.E_layout.efun_pd_cs_reply_grade_dialog);
        TextView btnSure = (TextView) dialog.findViewById(AndroidScape.E_id.txt_grade_question);
        final RatingBarView ratingBar = (RatingBarView) dialog.findViewById(AndroidScape.E_id.ratingbar_grade_question);

        ratingBar.createdStarBar(new OnEfunItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mEva = position + 1;
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestData(createPlayerScoreReq(bean.getTgppid(), mEva + ""));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

}
