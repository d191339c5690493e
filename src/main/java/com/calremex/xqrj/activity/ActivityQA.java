/*
 * Shows a fixed list of question-and-answer pairs in a RecyclerView and turns one entry, the
 * data-sync question, into an action. setCustomContentView builds the list from getData and wires
 * a click listener. Clicking that entry opens a dialog whose confirm button runs uploadAll and
 * whose cancel button runs openOfflienUi. Both actions check the shared login state first and only
 * show a toast when no user is logged in.
 */
package com.calremex.xqrj.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calremex.xqrj.R;
import com.calremex.xqrj.worker.UploadWorker;
import com.tc.library.LibraryInit;
import com.tc.library.databinding.ActivityQaBinding;
import com.tc.library.event.QAResponse;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.QRAdapter;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityQA extends BaseUiActivity<ActivityQaBinding> {
    @Override
    public void setCustomContentView() {
        binding.mergeNavigationBarModule.navigationBar.setTitleText("常见问题");
        binding.recycle.setLayoutManager(new LinearLayoutManager(this));

        // Declared final so the anonymous listener can read items through it; the listener's own
        // adapter2 parameter is not used.
        final QRAdapter adapter = new QRAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter2, View view, int position) {
                QAResponse response = adapter.getItem(position);
                // The entry is matched by its exact question text, so this literal must stay
                // identical to the one added in getData; editing either string alone silently
                // stops the dialog from appearing.
                if (response != null && "Q:如何进行数据同步？".equals(response.question)) {
                    //数据同步的提示语
                    CommonDialog.showDialog(ActivityQA.this, "提示", "批量同步会一次性上传所有离线日记，可能会丢失超长日记的部分内容，建议通过【首页--右上角离线日记数量---离线列表】逐条上传日记。点击对号立即批量同步，点击叉号跳转至离线日记列表。", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadAll();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOfflienUi();
                        }
                    });
                }
            }
        });
        binding.recycle.setAdapter(adapter);
        // Items are supplied after the adapter is attached, and the list is rebuilt from scratch
        // each time setCustomContentView runs.
        adapter.setNewInstance(getData());
    }

    /**
     * Returns a new list on each call; the order here is the display order, and the third entry is
     * the only one the click listener reacts to.
     */
    private List<QAResponse> getData() {
        List<QAResponse> list = new ArrayList<>();
        list.add(new QAResponse("Q:忘记写之前的日记了怎么办？", "A:打开设置-显示遗漏心情图标-回到主页点击空白心情就可以记录以前的日记了"));
        list.add(new QAResponse("Q:如何寻找之前的日记？", "A:主页从下往上滑动就可以显示上一个月份的日记？"));
        list.add(new QAResponse("Q:如何进行数据同步？", "A:如果你已经微信或QQ登录，你可点击首页右上角的离线日记数量进入离线列表查看，并可以一条一条的点击三角警示图标上传离线日志。你也可以点击此处进行立即批量同步(注意：批量同步，可能丢失超长日记的部分文字,建议在离线列表里，一条一条上传日记)."));
        list.add(new QAResponse("Q:为何首页右上角不显示离线云？", "A:只有存在离线日记时，才显示离线云。不显示代表你的日记都已同步成功"));
        list.add(new QAResponse("Q:每个时段都有不一样的情绪，是否可以一天写多个？", "A:不可以，我们希望每天打开一次记录当日的心情，若您当日多次记录，表情会覆盖掉您前一条记录，文字不会覆盖"));
        list.add(new QAResponse("Q:为什么每天第一次打开会弹出一句话，后续打开就没有了？", "A:这是我们给您提供的每日一句，如果您不喜欢-在设置页面-MOODA一句话-关闭"));
        list.add(new QAResponse("Q:如何给您们提意见？", "A:设置界面-意见反馈-添加QQ群"));
        list.add(new QAResponse("Q:我们写的日记，开发者你们是否能看到？", "A:你们的日记我们只是存储在服务器，并不会去查看你们的日记，并且做了特殊处理，不会泄露你们的隐私。"));
        list.add(new QAResponse("Q:使用微信登录会不会泄露隐私？", "A:我们只是使用你微信登录的权限，没有获取你头像，名称等其他权限，比手机号登录更安全。"));
        list.add(new QAResponse("Q:忘记密码怎么办？", "A:如果你已经微信登录，你卸载重新安装APP，重新登录，再重新设置密码。因为我们也没有保存你的密码呀!"));
        return list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_qa;
    }

    private void openOfflienUi() {
        //打开离线界面。
        if (LibraryInit.getInstance().getAppSetting().isLogined()) {
            // The warning flag limits the diary detail screen to warning-marked entries, which is
            // the list the dialog text points users to for one-by-one uploads.
            ScanMoodDetailActivity.MoodParameter parameter = new ScanMoodDetailActivity.MoodParameter();
            parameter.setWarning(true);//只显示警示类别
            ScanMoodDetailActivity.launch(ActivityQA.this, parameter);
        } else {
            ToastUtil.toast(ActivityQA.this, "请先登录哦~");
        }
    }

    private void uploadAll() {
        //批量同步。
        if (LibraryInit.getInstance().getAppSetting().isLogined()) {
            // Starts the same upload worker with the same flag as the cloud item in the settings
            // screen, and only for a logged-in user.
            UploadWorker.openUploadWorker(this, false);
        } else {
            ToastUtil.toast(ActivityQA.this, "请先登录哦~");
        }
    }
}
