/*
 * Shows a vertically paged feed of short videos, each paired with a two-option question, and turns
 * the user's answers into server reports, reward dialogs, withdrawal-progress updates and optional
 * video ads. Question data comes from the server and passes through insertNewQuestion. That method
 * swaps in locally cached video files when present, then appends each question to
 * questionlistBeanList and its URL to the player, so list index and player position always match.
 * Page changes repaint the answer panel, count skipped or wrong questions and prefetch more videos
 * near the end. Answer clicks paint the result and either report it at once or first check the ad
 * thresholds from cloud config. The correct-answer counter is persisted in MMKV, while the
 * wrong-answer counter and the thresholds live only in memory.
 */
package cn.talrolor.video_answer.ui.answer_video.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import clib.core.common.base_abstract.BaseFragment;

import cn.talrolor.video_answer.application.VideoAnswerApplication;
import cn.talrolor.video_answer.bean.answer_video.AnswerVideoBean;
import cn.talrolor.video_answer.ui.answer_video.ShortVideoGuideView;
import cn.talrolor.video_answer.ui.web.MyWebViewActivity;
import cn.talrolor.video_answer.widget.danmuku.DanMuView;
import cn.talrolor.video_answer.widget.mPlayer.ListPlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mmkv.MMKV;
import com.videoanswer.happycattle.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import app.core.client.storage.AppCompatBaseDataModel;
import com.velnelin.app.util.AppCompatHttpUtil;

import app.ad.core.ServiceFactory;
import app.answer.dialog.ProgressTipsDialog;
import app.answer.dialog.RewardDialog;
import app.answer.dialog.WithdrawDialog;
import app.answer.model.CoinInfo;
import app.answer.model.Question;
import app.answer.settings.callback.AdConfigManager;
import app.answer.settings.callback.ConfigCallback;
import app.answer.toast.RedPacketToast;
import app.video.answer.view.player.listener.IPlayer;
import app.video.answer.view.player.listener.PlayerEventListener;
import app.dialer.config.ApiConfig;
import app.env.UserViewModel;
import app.manifest.ToastUtil;
import app.storage2.ActivityLauncher;
import app.webview2.WebPageConfig;

import ad.nativebinding.CompletableCallback;

import text.render.RenderItem;
import ad.select.DisplayUtils;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class AnswerVideoShowFragment extends BaseFragment {

    /**
     * Seeded from the server's mindraw progress in getFirstVideoData and raised by one on every
     * reported correct answer; updateWithdrawProgressInfo derives the progress text from it.
     */
    private int currentCheckpoints;
    /**
     * Target checkpoint count from the same server progress; reaching it with currentCheckpoints
     * enables the withdrawal dialog and tip.
     */
    private int totalCheckpoints;
    private ListPlayerView mListPlayerView;
    private LinearLayout mLlMoney;
    private TextView mTvMoney;
    private TextView mTvWithdrawal;
    private LinearLayout mLlProgress;
    private TextView mTvCheckpoints;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private RelativeLayout mRlSwitch;
    private ImageView mIvSwitch;
    private DanMuView mDanmuView;
    private TextView mTvQuestion;
    private RelativeLayout mRlAnswerOne;
    private TextView mTvAnswerOne;
    private ImageView mIvAnswerOne;
    private RelativeLayout mRlAnswerTwo;
    private TextView mTvAnswerTwo;
    private ImageView mIvAnswerTwo;

    /**
     * Index i here is the question for player position i, because insertNewQuestion appends
     * questions and their URLs in one step; getCurrent() is used directly as an index into this
     * list.
     */
    private List<Question> questionlistBeanList;

    /**
     * Correct answers since the last correct-answer ad, stored under "video_show_answer_count";
     * postChoice resets it to 0 once the next answer would reach adshowPerRound4Correct.
     */
    private int trueAnswer;
    /**
     * Questions left by a forward swipe without a correct choice; kept only in memory and reset to
     * 0 when showWrongAnswerAd starts an ad.
     */
    private int wrongAnswer;
    /**
     * True while the danmaku view is hidden by the user's switch.
     */
    private boolean isClose = false;
    private LottieAnimationView mIvAnswerTips;
    private RecyclerView.Adapter videoAdapter;
    /**
     * Created in initData; onDestroy removes every pending callback on it, including the delayed
     * page advance posted by postChoice.
     */
    private static Handler handler;
    /**
     * Gate for getFirstVideoData. It stays false until onCreateView finishes, is cleared while a
     * request runs and is set again in onFinish, so at most one first-page request is in flight.
     */
    private boolean loadFirstDataBack;
    private LottieAnimationView mIvWithDrawalTips;

    /**
     * Arguments bundle is empty; nothing is passed in.
     */
    public static Fragment getInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new AnswerVideoShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private RewardDialog answerTrueDialog;
    private WithdrawDialog withdrawalDialog;
    private ProgressTipsDialog congratulationsTipsDialog;
    /**
     * Last mindraw block from the server; showCongratulationsDialog reads its progress, so it must
     * be non-null there.
     */
    private AnswerVideoBean.MindDraw minDrawBean;


    /**
     * 激励视频在第几次正确或者第几次错误之后播放，由云控提供
     */
    private int adshowPerRound4Correct = -1;
    /**
     * -1 means "not loaded yet"; fetchData4ShowAdPerRound keeps fetching config until both
     * thresholds differ from -1.
     */
    private int adshowPerRound4Wrong = -1;

    /**
     * 答对后的广告是否为全屏广告
     */
    private boolean fullscreen4Correct;

    /**
     * 答错后的广告是否为全屏广告
     */
    private boolean fullscreen4Wrong;

    /**
     * Question id to question, holding only questions whose video file exists in the local cache,
     * with url and pic already rewritten to full local paths.
     */
    private Map<Integer, Question> localQuestionMap = new HashMap<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_video_show;
    }

    public void initView() {
        mListPlayerView = (ListPlayerView) findViewById(R.id.listPlayerView);
        mLlMoney = (LinearLayout) findViewById(R.id.ll_money);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvWithdrawal = (TextView) findViewById(R.id.tv_withdrawal);
        mLlProgress = (LinearLayout) findViewById(R.id.ll_progress);
        mTvCheckpoints = (TextView) findViewById(R.id.tv_checkpoints);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        mRlSwitch = (RelativeLayout) findViewById(R.id.rl_switch);
        mIvSwitch = (ImageView) findViewById(R.id.iv_switch);
        mDanmuView = (DanMuView) findViewById(R.id.danmu_view);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mRlAnswerOne = (RelativeLayout) findViewById(R.id.rl_answer_one);
        mTvAnswerOne = (TextView) findViewById(R.id.tv_answer_one);
        mIvAnswerOne = (ImageView) findViewById(R.id.iv_answer_one);
        mRlAnswerTwo = (RelativeLayout) findViewById(R.id.rl_answer_two);
        mTvAnswerTwo = (TextView) findViewById(R.id.tv_answer_two);
        mIvAnswerTwo = (ImageView) findViewById(R.id.iv_answer_two);
        mIvAnswerTips = (LottieAnimationView) findViewById(R.id.iv_answer_tips);
        mIvWithDrawalTips = (LottieAnimationView) findViewById(R.id.iv_withdrawal_tips);
    }

    /**
     * The list and handler are created before the adapter is bound, since getItemCount reads the
     * list immediately.
     */
    public void initData() {
        questionlistBeanList = new ArrayList<>();
        handler = new Handler();
        answerTrueDialog = new RewardDialog(getActivity(), R.style.dialog_style);

        // Restores the correct-answer counter across launches; with no stored value MMKV returns
        // 0.
        trueAnswer = MMKV.defaultMMKV().decodeInt("video_show_answer_count");
        // When the checker returns false, the money, progress, switch and danmaku areas are hidden
        // and danmaku is never started.
        if (!ServiceFactory.getAdApi().getUpdateChecker()) {
            mLlMoney.setVisibility(View.INVISIBLE);
            mLlProgress.setVisibility(View.INVISIBLE);
            mRlSwitch.setVisibility(View.INVISIBLE);
            mDanmuView.setVisibility(View.INVISIBLE);
        } else {
            mDanmuView.start();
        }

        // The adapter only binds the cover picture; the video URLs are handed to the player
        // separately through appendUrls.
        mListPlayerView.bindAdapter(videoAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return questionlistBeanList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Question bean = questionlistBeanList.get(position);
                ImageView iv_bg = holder.itemView.findViewById(R.id.iv_bg);
                if (!TextUtils.isEmpty(bean.getPic())) {
                    Glide.with(holder.itemView.getContext()).load(bean.getPic()).into(iv_bg);
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new VideoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_video_answer_4_video_listitem, parent, false));
            }

        }, new PlayerEventListener() {
            @Override
            public void onPlayerEvent(RecyclerView.ViewHolder holder, IPlayer iPlayer, int event, Bundle extras) {
                // Only event 2005 is handled; its extras supply EVT_PLAY_PROGRESS.
                if (event == 2005) {
                    extras.getInt("EVT_PLAY_DURATION");
                    int pregresss = extras.getInt("EVT_PLAY_PROGRESS");

                    /**
                     * 播放进度到6时提示答题
                     */
                    if (!ShortVideoGuideView.ringGuideShown && pregresss == 6) {
                        int current = mListPlayerView.getCurrent();
                        final Question question = questionlistBeanList.get(current);
                        if (question.getChoice() == -1) {
                            showAnswerTips(question.getAnswerCode() != 0);
                        }
                    }
                }
            }

            @Override
            public void onPlayerStatus(RecyclerView.ViewHolder holder, IPlayer mPlayer, Bundle extras) {

            }
        });
        // Every page change goes to onPageSelected with the previous position, which is -1 on the
        // first selection.
        mListPlayerView.setPagerListener((holder, position, lastPosition) -> {
            onPageSelected(holder, position, lastPosition);
        });

        // Bound to the view lifecycle, so money updates stop when the view is destroyed.
        UserViewModel.getInstance().observeWithdraw(getViewLifecycleOwner(), this::updateMoneyDisplay);
    }

    /**
     * Runs on every page change. It repaints the panel, counts the question just left, checks the
     * wrong-answer ad threshold, prefetches and hides the hint.
     */
    private void onPageSelected(RecyclerView.ViewHolder holder, int position, int lastPosition) {
        if (questionlistBeanList != null && questionlistBeanList.size() > 0) {
            Question question = questionlistBeanList.get(position);
            String debugInfo = "currentPosition:  " + position + "  url:    " + question.getUrl() + "  question:   "
                    + question.getQuestion();
            String contentTemp = question.getQuestion();
            // Expects every question to carry at least two answers, indexed 0 and 1 to match the
            // two option rows.
            String answerOneTemp = question.getAnswerList().get(0);
            String answerTwoTemp = question.getAnswerList().get(1);
            mTvQuestion.setText(TextUtils.isEmpty(contentTemp) ? "" : contentTemp);
            mTvAnswerOne.setText(TextUtils.isEmpty(answerOneTemp) ? "" : answerOneTemp);
            mTvAnswerTwo.setText(TextUtils.isEmpty(answerTwoTemp) ? "" : answerTwoTemp);

            // A choice of -1 means unanswered, so both rows return to the neutral style. Otherwise
            // choiceOne or choiceTwo repaints the earlier pick, recomputing correctness from the
            // stored choice.
            if (question.getChoice() == -1) {
                mRlAnswerOne.setBackgroundResource(R.drawable.bg_radius_10dp_80p_ffffff);
                mRlAnswerTwo.setBackgroundResource(R.drawable.bg_radius_10dp_80p_ffffff);
                mTvAnswerOne.setTextColor(Color.parseColor("#212121"));
                mTvAnswerTwo.setTextColor(Color.parseColor("#212121"));
                mIvAnswerOne.setVisibility(View.INVISIBLE);
                mIvAnswerTwo.setVisibility(View.INVISIBLE);
            } else {
                if (question.getChoice() == 0) {
                    choiceOne(question);
                } else {
                    choiceTwo(question);
                }
            }

            // Only forward swipes count. For example, moving from 3 to 4 when question 3 has
            // choice -1 and answerCode 1 reports postChoice(0) and raises wrongAnswer by one. A
            // question answered wrongly and left forward is counted the same way.
            if (lastPosition != -1) {
                if (lastPosition < position) {
                    /**
                     * 上一题未答对，统计为错误
                     */
                    Question question1 = questionlistBeanList.get(lastPosition);
                    if (question1.getChoice() != question1.getAnswerCode()) {
                        postChoice(0);
                        wrongAnswer += 1;
                    }
                }
            }

            // The check runs after counting, so the question just left can trigger the
            // wrong-answer ad; only the second result is used by showWrongAnswerAd.
            fetchData4ShowAdPerRound(trueAnswer, wrongAnswer, this::showWrongAnswerAd);

            //滑到倒数第五个再加载视频
            if (position == questionlistBeanList.size() - 5) {
                getMoreVideoData(5);
            }

            hideAnswerTips();
        }
    }

    private void onAnswerOneClick() {
        onChooseAnswerClick(0);
    }

    private void onAnswerTwoClick() {
        onChooseAnswerClick(1);
    }

    /**
     * Besides opening the withdraw page, this stops and hides the withdrawal tip animation.
     */
    private void onWithdrawTipClick() {
        gotoWithdrawActivity();
        toogleWithdrawTipView(false);
    }

    private void onProgressLayoutClick() {
        gotoWithdrawActivity();
    }

    public void initListener() {
        // 选择A
        QfqFunctionUtil.setClickEvent(mRlAnswerOne, () -> onAnswerOneClick());
        // 选择B
        QfqFunctionUtil.setClickEvent(mRlAnswerTwo, () -> onAnswerTwoClick());
        // 提现
        QfqFunctionUtil.setClickEvent(mTvWithdrawal, () -> onWithdrawTipClick());
        //开关弹幕
        QfqFunctionUtil.setClickEvent(mIvSwitch, () -> toogleDanmuSwitch());
        //提现进度
        QfqFunctionUtil.setClickEvent(findViewById(R.id.ll_progress), () -> onProgressLayoutClick());
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The local cache map must be filled before any server batch reaches insertNewQuestion, or
        // cached files would not replace remote URLs.
        initLocalQuestionList();

        initView();
        initData();
        initListener();

        // Set last so the first getFirstVideoData call in onResume runs only after views and
        // listeners exist.
        loadFirstDataBack = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        getFirstVideoData();

        mListPlayerView.resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();

        mListPlayerView.pauseIfPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListPlayerView.stopPlayer();
        mDanmuView.release();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 首次进入加载视频
     */
    private void getFirstVideoData() {
        if (!loadFirstDataBack) {
            return;
        }

        loadFirstDataBack = false;

        AppCompatHttpUtil util = AppCompatHttpUtil.createPost(ApiConfig.getApiUrl(), "video-question/index");
        util.send(new AppCompatHttpUtil.JsonCallback<AnswerVideoBean>(AnswerVideoBean.class) {
            // Stops at the first reward missing a picture or name, so entries after it are not
            // shown. Each item's position is its index in drawlist.
            private void showDanmu(AnswerVideoBean videoListBean) {
                for (int i = 0; i < videoListBean.getDrawlist().size(); i++) {
                    AnswerVideoBean.Reward reward = videoListBean.getDrawlist().get(i);
                    if (TextUtils.isEmpty(reward.getPic()) || TextUtils.isEmpty(reward.getName())) {
                        break;
                    }
                    // For a name "A" and money 5 the text is "  A 提现5元".
                    String danMuShow = "  " + reward.getName() + " " + "提现" + reward.getMoney() + "元";
                    RenderItem renderItem = sendDanMuView(danMuShow, reward.getPic());
                    renderItem.position = i;

                    mDanmuView.addItem(renderItem);
                }
            }

            @Override
            public void onSuccess(AnswerVideoBean bean) {
                if (isFragmentDestory()) {
                    return;
                }
                if (bean != null) {
                    List<Question> questionlist = bean.getQuestionlist();
                    // Questions are inserted only into an empty list, so repeated first-page
                    // responses never append duplicates.
                    if (questionlist != null && !questionlist.isEmpty() && questionlistBeanList.isEmpty()) {
                        insertNewQuestion(questionlist);

                        //都是从0开始加载数据
                        if (!TextUtils.isEmpty(questionlistBeanList.get(0).getQuestion())) {
                            mTvQuestion.setText(questionlistBeanList.get(0).getQuestion());
                        }
                        if (!TextUtils.isEmpty(questionlistBeanList.get(0).getAnswerList().get(0))) {
                            mTvAnswerOne.setText(questionlistBeanList.get(0).getAnswerList().get(0));
                        }
                        if (!TextUtils.isEmpty(questionlistBeanList.get(0).getAnswerList().get(1))) {
                            mTvAnswerTwo.setText(questionlistBeanList.get(0).getAnswerList().get(1));
                        }
                    }

                    if (ServiceFactory.getAdApi().getUpdateChecker()) {
                        if (bean.getDrawlist() != null && !bean.getDrawlist().isEmpty()) {
                            // Items are added only when danmaku is not already running, and the
                            // post runs them on the view's thread.
                            if (!mDanmuView.isRunning()) {
                                mDanmuView.post(() -> showDanmu(bean));
                            }
                        }
                    }
                    // Server progress overwrites the local checkpoint counters, replacing any
                    // increments made since the last fetch.
                    if (bean.getMindraw() != null) {
                        minDrawBean = bean.getMindraw();
                        currentCheckpoints = minDrawBean.getAdditional().getProgress().getCurrent();
                        totalCheckpoints = minDrawBean.getAdditional().getProgress().getTotal();
                        updateWithdrawProgressInfo();
                    }

                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);

                // Reopens the gate on both success and failure so a later resume or withdraw
                // return can fetch again.
                loadFirstDataBack = true;
            }
        });
    }

    /**
     * 滑到倒数第五个之前加载5个视频
     */
    private void getMoreVideoData(int advancecount) {
        // Paging is disabled while the request runs and re-enabled in onFinish whatever the
        // outcome; advancecount is sent as the number wanted.
        mListPlayerView.setEnabled(false);
        AppCompatHttpUtil util = AppCompatHttpUtil.createPost(ApiConfig.getApiUrl(), "video-question/list");
        util.addParam("advancecount", advancecount);
        util.send(new AppCompatHttpUtil.JsonCallback<AnswerVideoBean>(AnswerVideoBean.class) {
            @Override
            public void onSuccess(AnswerVideoBean videoListBean) {
                if (videoListBean != null) {
                    insertNewQuestion(videoListBean.getQuestionlist());
                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                mListPlayerView.setEnabled(true);
            }
        });
    }

    /**
     * Null or empty batches are ignored. For each question whose id is in the local map, url and
     * pic are replaced with the cached file paths before the URL list is built, so the player
     * plays the local file.
     */
    private void insertNewQuestion(List<Question> moreQuestionList) {
        if (moreQuestionList == null || moreQuestionList.isEmpty()) {
            return;
        }

        List<String> urls = new ArrayList<>();
        for (Question question : moreQuestionList) {
            Question localQuestion = localQuestionMap.get(question.id);
            if (localQuestionMap.containsKey(question.id)) {
                question.setUrl(localQuestion.getUrl());
                question.setPic(localQuestion.getPic());
            }
            urls.add(question.getUrl());
        }

        // Both appends happen together and in the same order, which keeps list index and player
        // position aligned.
        questionlistBeanList.addAll(moreQuestionList);
        mListPlayerView.appendUrls(urls);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by gotoWithdrawActivity; showAnswerTrueDialog also calls
        // this with 200 to force a refresh.
        if (requestCode == 200) {
            //从提现页返回后刷新数据
            getFirstVideoData();
        }
    }

    /**
     * A current index beyond the list returns early. A first answer is stored and painted; a retry
     * is allowed only after a wrong answer and only for the other option.
     */
    private void onChooseAnswerClick(int answerIndex) {
        int current = mListPlayerView.getCurrent();
        final Question question = questionlistBeanList.size() > current ? questionlistBeanList.get(current) : null;
        if (question == null) {
            return;
        }

        if (question.getChoice() == -1) {
            // 从未选择过
            question.setChoice(answerIndex);
            // Both icons are made visible first; choiceOne or choiceTwo then hides the one for the
            // unselected row.
            mIvAnswerOne.setVisibility(View.VISIBLE);
            mIvAnswerTwo.setVisibility(View.VISIBLE);
            int isRight = answerIndex == 0 ? choiceOne(question) : choiceTwo(question);
            // A wrong first answer shows the hint and is reported at once without advancing. A
            // right one goes through the ad threshold check before reporting.
            if (isRight == 0) {
                showAnswerTips(answerIndex == 0);
                postChoice(isRight);
            } else {
                postChoiceAfterVideo(isRight);
            }
        } else {
            // An answer already equal to answerCode blocks further clicks, as does clicking the
            // same wrong option again.
            if (question.getChoice() == question.getAnswerCode()) {
                // 答案正确，不需要再重试
                return;
            }

            if (question.getChoice() == answerIndex) {
                // 重复选择同一答案
                return;
            }

            // 答案错误，处理
            question.setChoice(answerIndex);
            int isRight = answerIndex == 0 ? choiceOne(question) : choiceTwo(question);
            postChoiceAfterVideo(isRight);
        }
    }

    /**
     * Passes trueAnswer + 1 so this answer counts in advance. With a threshold of 3 and trueAnswer
     * 2, 3 >= 3 makes has[0] true and an ad plays before reporting.
     */
    private void postChoiceAfterVideo(final int choice) {
        fetchData4ShowAdPerRound(trueAnswer + 1, wrongAnswer, has -> showAdThenPostChoice(choice, has));
    }

    /**
     * has[0] is the correct-answer threshold result. When set, the report waits for the ad. A
     * failed ad shows a toast and reports 0 with onlyNext, so no reward is given but the feed
     * still advances.
     */
    private void showAdThenPostChoice(final int choice, boolean[] has) {
        if (has[0]) {
            AppCompatAdLoaderUtil.loadVideoAuto(getActivity(), fullscreen4Correct,
                    fullscreen4Correct ? "videoanswer_correct_fullscreen" : "videoanswer_correct_reward",
                    new CompletableCallback() {
                        @Override
                        public void onResult(boolean suc, String msg) {
                            if (suc) {
                                postChoice(choice);
                            } else {
                                ToastUtil.show(getActivity(), "获取奖励失败，请稍后再试");
                                postChoice(0, true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            RedPacketToast.getInstance().showToast(getActivity());
                        }
                    });
        } else {
            postChoice(choice);
        }
    }

    /**
     * Returns 1 when the stored choice equals answerCode and paints row one as picked, green or
     * red. Row two goes neutral with its icon hidden. The choice must be set before calling.
     */
    private int choiceOne(Question question) {
        int isRight = question.getChoice() == question.getAnswerCode() ? 1 : 0;
        toogleAnswerOne(true, isRight != 0);
        toogleAnswerTwo(false, isRight == 0);
        return isRight;
    }

    /**
     * Mirror of choiceOne with row two as the picked row.
     */
    private int choiceTwo(Question question) {
        int isRight = question.getChoice() == question.getAnswerCode() ? 1 : 0;
        toogleAnswerOne(false, isRight == 0);
        toogleAnswerTwo(true, isRight != 0);
        return isRight;
    }

    /**
     * True places the hint at zero bottom margin, false 75dp above. The animation is started only
     * if not already playing.
     */
    private void showAnswerTips(boolean isRight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvAnswerTips.getLayoutParams();
        if (isRight) {
            params.bottomMargin = 0;
        } else {
            params.bottomMargin = DisplayUtils.dp2px(getActivity(), 75);
        }
        mIvAnswerTips.setVisibility(View.VISIBLE);
        if (!mIvAnswerTips.isAnimating()) {
            mIvAnswerTips.playAnimation();
        }
    }

    private void hideAnswerTips() {
        mIvAnswerTips.setVisibility(View.GONE);
        if (mIvAnswerTips.isAnimating()) {
            mIvAnswerTips.cancelAnimation();
        }
    }

    /**
     * 答题正确
     *
     * @param coin 奖励金额
     */
    private void showAnswerTrueDialog(String coin) {
        // With the checker on, the reward dialog is shown and its callback may open the withdrawal
        // dialog. With it off and checkpoints exactly complete, data is refreshed as on return
        // from the withdraw page.
        if (ServiceFactory.getAdApi().getUpdateChecker()) {
            answerTrueDialog.showReward(coin, () -> showWithdrawalDialog());
        } else {
            if (currentCheckpoints == totalCheckpoints) {
                onActivityResult(200, 0, null);
            }
        }
    }

    /**
     * 答题正确
     *
     * @param coin 奖励金额
     */
    private void showAnswerTrueDialogAndCongratulationsDialog(String coin) {
        // With the checker off nothing is shown here.
        if (ServiceFactory.getAdApi().getUpdateChecker()) {
            answerTrueDialog.showReward(coin, () -> showCongratulationsDialog());
        }
    }

    private void showWithdrawalDialog() {
        // Exact equality, e.g. 10 of 10. The dialog is created once and reused, and its confirm
        // opens the withdraw page.
        if (currentCheckpoints == totalCheckpoints) {
            if (withdrawalDialog == null) {
                withdrawalDialog = new WithdrawDialog(getActivity(), R.style.dialog_style_70_black_bg);
            }
            withdrawalDialog.showWithdraw(() -> onWithdrawDialogConfirm());
        }
    }

    private void onWithdrawDialogConfirm() {
        gotoWithdrawActivity();
    }

    /**
     * 显示提现进度提示
     */
    private void showCongratulationsDialog() {
        // Created once with current + 1 and total read at that moment; later calls show the same
        // numbers. postChoice only reaches this path with a non-null minDrawBean.
        if (congratulationsTipsDialog == null) {
            congratulationsTipsDialog = new ProgressTipsDialog(getActivity(), R.style.dialog_style_70_black_bg, minDrawBean.getAdditional().getProgress().getCurrent() + 1, minDrawBean.getAdditional().getProgress().getTotal());
        }
        congratulationsTipsDialog.show();
    }

    /**
     * 提现进度提示
     */
    private void toogleWithdrawTipView(boolean isVisible) {
        // Shows and animates the tip only when the checker is on and isVisible is true; every
        // other call hides it if shown. Visibility is checked first so the animation is not
        // restarted or cancelled twice.
        final int visibility = mIvWithDrawalTips.getVisibility();
        if (ServiceFactory.getAdApi().getUpdateChecker() && isVisible) {
            if (visibility != View.VISIBLE) {
                mIvWithDrawalTips.setVisibility(View.VISIBLE);
                mIvWithDrawalTips.playAnimation();
            }
        } else {
            if (visibility == View.VISIBLE) {
                mIvWithDrawalTips.cancelAnimation();
                mIvWithDrawalTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 我的钱
     */
    private void updateMoneyDisplay(AppCompatBaseDataModel userBean) {
        // Ignored until user data with ext arrives. The last three characters are drawn at 15sp,
        // so "12.50" shrinks ".50", and the text needs at least three characters.
        if (userBean == null || userBean.ext == null) {
            return;
        }
        String money = String.valueOf(userBean.ext.getCash());
        SpannableString spannableString = new SpannableString(money);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), money.length() - 3, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMoney.setText(spannableString);
    }

    /**
     * 提现进度
     */
    private void updateWithdrawProgressInfo() {
        // Does nothing when the checker is off, matching the hidden progress area.
        if (!ServiceFactory.getAdApi().getUpdateChecker()) {
            return;
        }

        mProgressBar.setMax(totalCheckpoints);
        mProgressBar.setProgress(currentCheckpoints);

        tyttype:
        {
            // With current 3 and total 10, offset 7 gives "还差7关提现" and 30%. Offset 1 gives
            // "答对本题可提现". Offset 0 or below shows the completed text, shows the tip, sets 100% and
            // breaks out before the percentage division.
            int offset = totalCheckpoints - currentCheckpoints;
            if (offset <= 0) {
                mTvCheckpoints.setText("恭喜可以提现啦");
                toogleWithdrawTipView(true);
                mTvProgress.setText("100%");
                break tyttype;
            }
            mTvCheckpoints.setText(offset > 1 ? "还差" + (offset) + "关提现" : "答对本题可提现");

            // Integer truncation: current 2 of total 3 gives 66.67, shown as 66%.
            int progress = (int) (((double) currentCheckpoints / totalCheckpoints) * 100);
            mTvProgress.setText(progress + "%");

        }
    }

    /**
     * Flips visibility only; danmaku keeps running while hidden.
     */
    private void toogleDanmuSwitch() {
        if (isClose) {
            mIvSwitch.setBackgroundResource(R.mipmap.iv_danmu_open);
            mDanmuView.setVisibility(View.VISIBLE);
            isClose = false;
        } else {
            mIvSwitch.setBackgroundResource(R.mipmap.iv_danmu_close);
            mDanmuView.setVisibility(View.INVISIBLE);
            isClose = true;
        }
    }

    /**
     * Opens the withdraw web page in MyWebViewActivity with its URL and serialized config. Request
     * code 200 makes onActivityResult refetch on return.
     */
    private void gotoWithdrawActivity() {
        WebPageConfig config = new WebPageConfig();
        config.setHasRefresh(false);
        config.setSelfActivity(MyWebViewActivity.class);
        config.setUrl(ApiConfig.getH5Url() + "account/videowithdraw");
        Bundle bundle = new Bundle();
        bundle.putString("ext_webView_from_url", config.getUrl());
        bundle.putString("ext_webView_pageconfig", config.toString());
        startActivityForResult(new Intent(getActivity(), config.getSelfActivity()).putExtras(bundle), 200);
    }

    // 选择A
    private void toogleAnswerOne(boolean isClick, boolean correct) {
        // Picked rows get the correct or wrong background and white text; unpicked rows go neutral
        // with dark text and a hidden icon.
        if (isClick) {
            mRlAnswerOne.setBackgroundResource(correct ? R.drawable.bg_radius_10dp_04d56 : R.drawable.bg_radius_10dp_f03838);
        } else {
            mRlAnswerOne.setBackgroundResource(R.drawable.bg_radius_10dp_80p_ffffff);
        }
        mTvAnswerOne.setTextColor(isClick ? Color.WHITE : Color.parseColor("#212121"));
        mIvAnswerOne.setBackgroundResource(correct ? R.mipmap.iv_answer_true : R.mipmap.iv_answer_false);
        mIvAnswerOne.setVisibility(isClick ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same rules as toogleAnswerOne for row two.
     */
    private void toogleAnswerTwo(boolean isClick, boolean correct) {
        if (isClick) {
            mRlAnswerTwo.setBackgroundResource(correct ? R.drawable.bg_radius_10dp_04d56 : R.drawable.bg_radius_10dp_f03838);
        } else {
            mRlAnswerTwo.setBackgroundResource(R.drawable.bg_radius_10dp_80p_ffffff);
        }
        mTvAnswerTwo.setTextColor(isClick ? Color.WHITE : Color.parseColor("#212121"));
        mIvAnswerTwo.setBackgroundResource(correct ? R.mipmap.iv_answer_true : R.mipmap.iv_answer_false);
        mIvAnswerTwo.setVisibility(isClick ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reports without forcing a page advance; only a right answer advances.
     */
    private void postChoice(int isRight) {
        postChoice(isRight, false);
    }

    // 发送答案到服务器
    private void postChoice(int isRight, boolean onlyNext) {
        AppCompatHttpUtil util = AppCompatHttpUtil.createGet(ApiConfig.getApiUrl(), "video-question/answer");
        util.addParam("isRight", isRight);
        util.send(new AppCompatHttpUtil.JsonCallback<CoinInfo>(CoinInfo.class) {
            private void setNextCurrent(int currnet) {
                mListPlayerView.setCurrent(currnet + 1);
            }

            @Override
            public void onSuccess(CoinInfo data) {
                if (isRight == 1 && data != null) {
                    // With threshold 3, trueAnswer 2 becomes 0. While the threshold is still -1
                    // the test is always true, so the counter stays 0.
                    if ((trueAnswer + 1) >= adshowPerRound4Correct) {
                        //激励视频
                        trueAnswer = 0;
                    } else {
                        trueAnswer = trueAnswer + 1;
                    }
                    MMKV.defaultMMKV().encode("video_show_answer_count", trueAnswer);
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(2); // 小数最多留2位数字
                    numberFormat.setMinimumFractionDigits(2); // 小数至少留2位数字

                    currentCheckpoints += 1;
                    updateWithdrawProgressInfo();
                    // The coin value is divided by 10000 and shown with exactly two decimals, e.g.
                    // 2500 becomes "0.25" in the default locale.
                    String double_coin = numberFormat.format(data.getCoin() / 10000.0);
                    // Only the first correct answer after the guide was shown takes this branch,
                    // since the flag is cleared afterwards. The progress dialog follows only when
                    // mindraw exists and its current does not exceed total.
                    if (ShortVideoGuideView.ringGuideShown) {
                        if (minDrawBean == null || minDrawBean.getAdditional().getProgress().getCurrent() > minDrawBean.getAdditional().getProgress().getTotal()) {
                            showAnswerTrueDialog(double_coin);
                        } else {
                            showAnswerTrueDialogAndCongratulationsDialog(double_coin);
                        }
                        ShortVideoGuideView.ringGuideShown = false;
                    } else {
                        showAnswerTrueDialog(double_coin);
                    }
                    QfqStatistics.create("videoAnswer")
                            .params("videoAnswer_coin", UserViewModel.getInstance().getCoin())//数量
                            .params("videoAnswer_checkPoints", trueAnswer)//答对题目几题
                            .params("videoAnswer_trueAnswer", currentCheckpoints)
                            .send();
                }
                if (isRight == 1 || onlyNext) {
                    hideAnswerTips();
                    // The position is captured now, so the delayed advance targets the video after
                    // the one answered.
                    int current = mListPlayerView.getCurrent();
                    handler.postDelayed(()->setNextCurrent(current), 1000);
                }
            }
        });

    }

    /**
     * Shows the guide anchored to option one only while "isFirstLoginApp" is 0, then stores 1 on
     * every call.
     */
    private void showGuide() {
        /**
         * 首次登录的时候，弹框提示
         */
        if (MMKV.defaultMMKV().decodeInt("isFirstLoginApp") == 0) {
            ShortVideoGuideView.show(getActivity(), mRlAnswerOne);
        }

        MMKV.defaultMMKV().encode("isFirstLoginApp", 1);
    }

    /**
     * 获取本地视频
     */
    private void initLocalQuestionList() {
        // Reads the bundled JSON line by line, dropping line breaks, and parses it. Questions
        // whose file exists under videoCacheDir get full local url and pic paths and go into the
        // map. Any exception is printed and leaves the map as filled so far.
        try {
            StringBuilder builder1 = new StringBuilder();
            AssetManager assetManager = Utils.getApp().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("cache_video/set_video_data.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                builder1.append(line);
            }
            AnswerVideoBean pVideoBean = QfqStringUtil.fromJson(builder1.toString(), AnswerVideoBean.class);
            if (pVideoBean != null && pVideoBean.getQuestionlist() != null && !pVideoBean.getQuestionlist().isEmpty()) {
                List<Question> questionList = pVideoBean.getQuestionlist();
                for (Question question : questionList) {
                    String filePath = VideoAnswerApplication.videoCacheDir + question.getUrl();
                    boolean fileExists = FileUtils.isFileExists(filePath);
                    if (fileExists) {
                        question.setPic(VideoAnswerApplication.videoCacheDir + question.getPic());
                        question.setUrl(filePath);
                        localQuestionMap.put(question.id, question);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否展示激励视频
     */
    private void fetchData4ShowAdPerRound(int trueAnswer, int wrongAnswer, ConfigCallback configCallback) {
        // Once both thresholds are known the result comes at once: index 0 tells whether
        // trueAnswer reached the correct threshold, index 1 whether wrongAnswer reached the wrong
        // one. Otherwise config is fetched first.
        if (adshowPerRound4Correct != -1 && adshowPerRound4Wrong != -1) {
            if (configCallback != null) {
                configCallback.onResult(trueAnswer >= adshowPerRound4Correct, wrongAnswer >= adshowPerRound4Wrong);
            }
        } else {
            AdConfigManager.getInstance().fetchAdConfig((configJson) -> loadAdConfig(configCallback, trueAnswer, wrongAnswer, configJson));
        }
    }

    /**
     * Reads ad_config.videoanswer_correct and videoanswer_wrong; an ad_type of 1 means fullscreen.
     * A missing section keeps its threshold at -1. Any count of 0 or more then compares true
     * against it, and the next call fetches again.
     */
    private void loadAdConfig(ConfigCallback configCallback, int trueAnswer, int wrongAnswer, JSONObject configJson) {
        final JSONObject ad_config = configJson != null ? configJson.optJSONObject("ad_config") : null;
        final JSONObject answer_correct = ad_config != null ? ad_config.optJSONObject("videoanswer_correct") : null;
        if (answer_correct != null) {
            adshowPerRound4Correct = answer_correct.optInt("adshow_per_round", -1);
            fullscreen4Correct = answer_correct.optInt("ad_type") == 1;
        }
        final JSONObject answer_wrong = ad_config != null ? ad_config.optJSONObject("videoanswer_wrong") : null;
        if (answer_wrong != null) {
            adshowPerRound4Wrong = answer_wrong.optInt("adshow_per_round", -1);
            fullscreen4Wrong = answer_wrong.optInt("ad_type") == 1;
        }
        if (configCallback != null) {
            configCallback.onResult(trueAnswer >= adshowPerRound4Correct, wrongAnswer >= adshowPerRound4Wrong);
        }
    }

    private void showWrongAnswerAd(boolean[] showAds) {
        // Only the wrong-answer result is used. The counter resets before the ad loads, and the
        // ad's result is ignored.
        if (showAds[1]) {
            wrongAnswer = 0;
            AppCompatAdLoaderUtil.loadVideoAuto(getActivity(), fullscreen4Wrong,
                    fullscreen4Wrong ? "videoanswer_wrong_fullscreen" : "videoanswer_wrong_reward",
                    new CompletableCallback() {
                        @Override
                        public void onResult(boolean suc, String msg) {

                        }

                        @Override
                        public void onComplete() {
                            RedPacketToast.getInstance().showToast(getActivity());
                        }
                    });
        }
    }

    /**
     * Holds the cover image view of one video page.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView iv_bg;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }


    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);

        // The guide check runs only while the fragment is attached and visible.
        if (isAdded() && isVisible) {
            showGuide();
        }
    }


    /**
     * 弹幕样式
     *
     * @param text       弹幕文字
     * @param headerIcon 头像地址
     * @return 弹幕项
     */
    public RenderItem sendDanMuView(String text, String headerIcon) {
        RenderItem renderItem = new RenderItem();
        renderItem.setMode(1);
        renderItem.setSpeed(50);
        renderItem.marginTop = DisplayUtils.dp2px(getActivity(), 30);
        renderItem.setShadow(true);
        renderItem.textSize = DisplayUtils.spToPx(getActivity(), 14);
        renderItem.textColor = ContextCompat.getColor(getActivity(), com.mbridge.msdk.R.color.white);
        renderItem.background = ContextCompat.getDrawable(getActivity(), R.drawable.bg_danmu_item);
        renderItem.paddingHorizontal = DisplayUtils.dp2px(getActivity(), 14);
        renderItem.paddingStart = DisplayUtils.dp2px(getActivity(), 2);
        renderItem.paddingEnd = DisplayUtils.dp2px(getActivity(), 2);
        renderItem.paddingTop = DisplayUtils.dp2px(getActivity(), 6);
        renderItem.paddingBottom = DisplayUtils.dp2px(getActivity(), 6);
        renderItem.borderRadius = DisplayUtils.dp2px(getActivity(), 20);
        renderItem.width = DisplayUtils.dp2px(getActivity(), 29);
        renderItem.height = DisplayUtils.dp2px(getActivity(), 29);
        renderItem.enabled = true;
        renderItem.text = text;
        RequestBuilder<Bitmap> mImageRequestBuilder = Glide.with(this).asBitmap();
        mImageRequestBuilder.load(headerIcon);
        mImageRequestBuilder.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(getActivity(), 14))));
        mImageRequestBuilder.into(new SimpleTarget<Bitmap>(DisplayUtils.dp2px(getActivity(), 29), DisplayUtils.dp2px(getActivity(), 29)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                renderItem.image = resource;
            }
        });

        return renderItem;
    }

}
