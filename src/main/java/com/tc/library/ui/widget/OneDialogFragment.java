/*
 * Shows a full-screen, non-cancelable dialog that pages through sentences in a ViewPager, starting
 * from the single sentence given to showOneDialog. The fragment and its OneAdapter share one list,
 * so pages fetched by nextPage are appended where the adapter already reads. While the list is
 * shorter than the server's total, one loading page sits after the last sentence, and selecting it
 * starts the next request. The share button renders the visible page to a bitmap, saves it on an
 * IO thread and passes the resulting Uri to a share intent. Storage permission is requested first
 * when needed.
 */
package com.tc.library.ui.widget;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.api.ApiHelper;
import com.tc.library.api.OneResonseAll;
import com.tc.library.api.OneResponse;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FileUtil;
import com.tc.library.utils.RxView;
import com.tc.library.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class OneDialogFragment extends BaseDialogFragment {

    /**
     * The same instance is handed to OneAdapter, so addData appends here too; its size is also the
     * offset sent with the next page request.
     */
    private List<OneResponse.Sentence> list = new ArrayList<>();

    private OneAdapter oneAdapter;
    private ViewPager viewPager;

    /**
     * Non-null only while a page request is in flight; nextPage checks it to avoid starting a
     * second request.
     */
    private Disposable nextPageDisposable;
    private View.OnClickListener clickListener;


    /**
     * Data goes in through fields, not arguments, so it is not kept when the fragment is
     * re-created; onCreate dismisses in that case.
     */
    public static void  showOneDialog(FragmentManager fragmentManager, OneResponse.Sentence one, View.OnClickListener clickListener){
        OneDialogFragment  oneDialogFragment=new OneDialogFragment();
        oneDialogFragment.setData(one,clickListener);
        oneDialogFragment.show(fragmentManager,"OneDialogFragment");
    }

    /**
     * Must run before onCreateView, which builds the adapter over this list.
     */
    private void setData(OneResponse.Sentence one, View.OnClickListener clickListener){
        list.add(one);

        this.clickListener=clickListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
        this.setCancelable(false);
        // Restored with its screen, it has lost its sentences and close action: it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=  inflater.inflate(R.layout.dialog_one,container,false);

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    // The listener is called with a null view, so it must not rely on its
                    // argument.
                    clickListener.onClick(null);
                }
                dismiss();
            }
        });

        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View v) {
                doScreenShot();
            }
        },view.findViewById(R.id.btn_share));

        view.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only while a later page exists; the loading page counts, so this
                // button can also reach it and trigger a fetch.
                if ((viewPager.getCurrentItem()+1)<oneAdapter.getCount()){
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                }
            }
        });

        // With this behavior only the visible page is resumed; neighbours stay created but paused.
        oneAdapter=new OneAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,list);
        viewPager=view.findViewById(R.id.recycle);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true,new LoopTransformer());
        viewPager.setPageMargin(50);
        viewPager.setAdapter(oneAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position equal to the list size is the loading page; e.g. with one sentence,
                // getCount is 2 and selecting position 1 requests more.
                if (position==list.size()){
                    nextPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
  return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the caller's listener and cancels any pending request so no callback updates the
        // adapter after the view is gone.
        this.clickListener=null;
        disposeNextPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2000 is the request code used in doScreenShot; on grant the screenshot is retried.
        if (requestCode==2000){
            if (EasyPermissions.hasPermissions(LibraryInit.getInstance().getApplicationContext(), permissions)){
                doScreenShot();
            }else{
                ToastUtil.toast(getContext(),"无保存图片的权限~");
            }
        }
    }


    private void doScreenShot(){
        // viewPager is null until onCreateView has run.
        if (viewPager==null)return;
        String [] perms=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            //申请权限
            requestPermissions( perms,2000);
            return;
        }
        // Null when the page last marked visible has since been destroyed.
        Fragment mCurrentPrimaryItem=oneAdapter.getCurrentPrimaryItem();
        if (mCurrentPrimaryItem==null){
            return;
        }
        if (mCurrentPrimaryItem instanceof FragmentOneItem){
            View view=  ((FragmentOneItem)mCurrentPrimaryItem).shareView();
            try {
                Bitmap bitmap= FileUtil.loadBitmapFromView(view);
                share(bitmap);
            } catch (Exception e) {
                ErrorReportUtil.reportError(e);
            }

        }
    }

    /**
     * A zero-second timer observed on the IO scheduler moves the save off the UI thread; the Uri
     * is shared on the UI thread only while the activity is still alive.
     */
    private void share(final Bitmap bitmap){
        Observable.timer(0, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                final Uri uri=  FileUtil.saveBitmap(bitmap,getContext());
                //回到主线程
                if (getActivity()!=null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            share(uri);
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                DebugLogUtil.e(throwable);
            }
        });
    }

    private void share(Uri uri){

        // A null Uri means saving failed, so a toast is shown instead of the share sheet.
        if (uri!=null){
            FileUtil.share(getContext(),uri);
        }else{
            ToastUtil.toast(getContext(),"图片保存失败啦~");
        }
    }

    private void nextPage(){
        if (nextPageDisposable!=null){
            DebugLogUtil.d("正在请求下一页，跳过。。。");
            return;
        }
        // The list size is the offset: with 5 sentences, getOneAll(5) asks for what follows. The
        // result is handled on the main thread, and the disposable is cleared on both success and
        // error so the loading page can trigger a new attempt.
        nextPageDisposable=  ApiHelper.getApiOne().getOneAll(list.size()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OneResonseAll>() {
            @Override
            public void accept(OneResonseAll oneResonseAll) throws Exception {
                oneAdapter.addData(oneResonseAll.list,oneResonseAll.count);
                // The loading page reports POSITION_NONE, so this replaces it with the first new
                // sentence and appends a new loading page if still below the total.
                oneAdapter.notifyDataSetChanged();
                disposeNextPage();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                DebugLogUtil.e(throwable);
                disposeNextPage();
            }

        });
    }


    private void disposeNextPage(){
        // The field is nulled even when the request already ended (an error leaves it disposed).
        if (nextPageDisposable!=null&& !nextPageDisposable.isDisposed()){
            nextPageDisposable.dispose();
        }
        nextPageDisposable=null;
    }

    /**
     * 轮播图特效
     */
    private  static class LoopTransformer implements ViewPager.PageTransformer {

        /**
         * 最小缩放比例
         */
        private static final float MIN_SCALE = 0.75f;

        /**
         * Position 0 is the centred page, -1 one page to the left, 1 one page to the right. Pages
         * at or left of centre are drawn plainly; a page to the right is held in place by the
         * negative translation while it fades and shrinks. Example: position 0.5 gives alpha 0.5
         * and scale 0.75 + 0.25 × 0.5 = 0.875.
         */
        @Override
        public void transformPage(@NonNull View page, float position) {
            final float width = page.getWidth();
            // More than one page away, pages are hidden.
            if (position < -1) {
                page.setAlpha(0f);
            } else if (position <= 0) {//当左滑时的特效
                page.setAlpha(1f);
                page.setTranslationX(0);//X轴方向不偏移
                page.setScaleX(1f);//不缩放
                page.setScaleY(1f);//不缩放
            } else if (position <= 1) {//右滑时的特效
                page.setAlpha(1 - position);//渐暗
                page.setTranslationX(-width * position);
                //缩放比例变小
                final float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else {
                page.setAlpha(0f);
            }
        }
    }
  private static class OneAdapter extends FragmentStatePagerAdapter {
        /**
         * Integer.MAX_VALUE until the first response supplies the real count, so the loading page
         * exists from the start.
         */
        private int total=Integer.MAX_VALUE;
        private List<OneResponse.Sentence>list;
        private Fragment mCurrentPrimaryItem;

        public OneAdapter(FragmentManager fm, int behavior, List<OneResponse.Sentence> list) {
            super(fm, behavior);
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list==null){
                return 0;
            }
            // One extra slot while the list is below the total; e.g. 10 sentences with a total of
            // 10 gives 10 pages and no further fetching.
            return list.size()+(list.size()<total?1:0) ;
        }

        @Override
        public Fragment getItem(int position) {
            if (position==list.size()){
                return new FragmentLoading();
            }
            return FragmentOneItem.getInstance(list.get(position));
        }

        @Override
        public int getItemPosition(@NonNull
                                           Object object) {
            // Only the loading fragment is dropped and rebuilt on notifyDataSetChanged; other
            // pages keep their positions through the default.
            if (object instanceof FragmentLoading){
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * The total is replaced, not added to, and the items go into the list shared with the
         * fragment.
         */
        void addData(List<OneResponse.Sentence>list,int total){
            this.total=total;
            this.list.addAll(list);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);// 记录当前的Fragment
            // Remembers the page now shown so doScreenShot can capture that page's view.
            Fragment fragment = (Fragment) object;
            if (fragment != mCurrentPrimaryItem) {
                mCurrentPrimaryItem = fragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Forgets the page once it is destroyed so a removed fragment is never captured.
            if (((Fragment)object).equals( mCurrentPrimaryItem)){
                mCurrentPrimaryItem=null;
            }
        }

        public Fragment getCurrentPrimaryItem() {
           return mCurrentPrimaryItem;
        }
    }


}
