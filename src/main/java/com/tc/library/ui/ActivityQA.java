/*
 * Shows a fixed list of common questions with their answers. It sets the navigation bar title,
 * gives the RecyclerView a vertical LinearLayoutManager and a QRAdapter, then fills the adapter
 * from getData. Everything goes through the binding field inherited from BaseUiActivity.
 */
package com.tc.library.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tc.library.R;
import com.tc.library.databinding.ActivityQaBinding;
import com.tc.library.event.QAResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityQA extends BaseUiActivity<ActivityQaBinding> {
    @Override
    public int getLayoutRes() {
        // Gives the layout that the inherited binding is built from.
        return R.layout.activity_qa;
    }

    @Override
    public void setCustomContentView() {
        binding.mergeNavigationBarModule.navigationBar.setTitleText("常见问题");
        binding.recycle.setLayoutManager(new LinearLayoutManager(this));
        QRAdapter adapter = new QRAdapter();
        binding.recycle.setAdapter(adapter);
        // Each call creates a new adapter and a new list, so nothing is shared between calls.
        adapter.setNewInstance(getData());
    }


    /**
     * Builds eight question and answer pairs, and the list shows them in the order they are added.
     */
    private List<QAResponse> getData() {
        List<QAResponse> list = new ArrayList<>();
        list.add(new QAResponse("Q:忘记写之前的日记了怎么办？", "A:打开设置-显示遗漏心情图标-回到主页点击空白心情就可以记录以前的日记了"));

        list.add(new QAResponse("Q:如何寻找之前的日记？", "A:主页从下往上滑动就可以显示上一个月份的日记？"));

        list.add(new QAResponse("Q:每个时段都有不一样的情绪，是否可以一天写多个？", "A:不可以，我们希望每天打开一次记录当日的心情，若您当日多次记录，表情会覆盖掉您前一条记录，文字不会覆盖"));

        list.add(new QAResponse("Q:为什么每天第一次打开会弹出一句话，后续打开就没有了？", "A:这是我们给您提供的每日一句，如果您不喜欢-在设置页面-MOODA一句话-关闭"));

        list.add(new QAResponse("Q:如何给您们提意见？", "A:设置界面-意见反馈-添加QQ群"));

        list.add(new QAResponse("Q:我们写的日记，开发者你们是否能看到？", "A:你们的日记我们只是存储在服务器，并不会去查看你们的日记，并且做了特殊处理，不会泄露你们的隐私。"));

        list.add(new QAResponse("Q:使用微信登录会不会泄露隐私？", "A:我们只是使用你微信登录的权限，没有获取你头像，名称等其他权限，比手机号登录更安全。"));


        list.add(new QAResponse("Q:忘记密码怎么办？", "A:如果你已经微信登录，你卸载重新安装APP，重新登录，再重新设置密码。因为我们也没有保存你的密码呀!"));


        return list;
    }
}
