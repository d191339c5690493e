/*
 * Plays a bundled GIF once in the fragment's image view, adds up its frame delays to learn how
 * long one pass lasts, and after that time opens the year-end data screen and finishes the host
 * activity. Control runs from onBindView through setCustomContentView and showGif into the Glide
 * listener, which posts nextPage on a timer. The binding's fragmentBg view is shared by all of
 * these steps: it shows the GIF, runs the timer and is the shared element of the screen
 * transition.
 */
package com.calremex.xqrj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.YearEndDataActivity;
import com.calremex.xqrj.databinding.FragmentYearEnd2Binding;
import com.tc.library.ui.BaseFragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The binding field is inherited from BaseFragment and is built from the layout returned by
 * getCustomContentView.
 */
public class YearEndFragment2 extends BaseFragment<FragmentYearEnd2Binding> {
    @Override
    protected void onBindView(View view, ViewGroup viewGroup, Bundle bundle) {
        setCustomContentView();
    }

    private void setCustomContentView() {
        showGif();
    }

    /**
     * 显示gif到页面
     */
    private void showGif() {
        Glide.with(this)
                .asGif().load(R.drawable.year_end)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's target; no timer is
                        // posted here, so on a failed load the page does not move on.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // GifDrawable has no public way to read per-frame delays, so reflection
                        // reaches its internal GifDecoder. If any lookup fails, the exception is
                        // printed and the page advances after the delays summed so far.
                        int duration = 0;
                        try {
                            Field state = GifDrawable.class.getDeclaredField("state");
                            state.setAccessible(true);
                            Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            frameLoader.setAccessible(true);
                            Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifDecoder.setAccessible(true);
                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            // Follows resource, then state, then frameLoader, then gifDecoder,
                            // reading each private field with the accessors unlocked above.
                            Object gifDecoderObject = gifDecoder.get(frameLoader.get(state.get(resource)));
                            Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            //设置只播放一次
                            resource.setLoopCount(1);
                            int frameCount = resource.getFrameCount();
                            for (int i = 0; i < frameCount; i++) {
                                //每一帧需要展示的时长
                                int delay = (int) getDelay.invoke(gifDecoderObject, i);
                                // Frames of 100, 100 and 300 ms give a duration of 500, so
                                // nextPage runs half a second after this callback.
                                duration += delay;
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Posting on the view runs nextPage on the main thread. If a lookup throws
                        // before the loop starts, duration stays 0 and the page changes almost at
                        // once.
                        binding.fragmentBg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextPage();
                            }
                        }, duration);
                        // Returning false lets Glide still pass the drawable on to the target
                        // below, which shows it.
                        return false;
                    }
                })
                .into(new ImageViewTarget<GifDrawable>(binding.fragmentBg) {
                    @Override
                    protected void setResource(@Nullable GifDrawable resource) {
                        // Only sets the drawable. The base ImageViewTarget then starts the
                        // animation, because GifDrawable is Animatable.
                        binding.fragmentBg.setImageDrawable(resource);
                    }
                });
    }

    /**
     * 跳转到年终数据页面并关闭当前页面
     */
    private void nextPage() {
        // The delayed runnable can fire after the fragment is detached. In that case there is no
        // activity to start from or finish, so nothing happens.
        if (getActivity() == null) {
            return;
        }
        // The name given to the view must be the same string passed to
        // makeSceneTransitionAnimation on the next line for the shared-element transition to pair
        // up.
        ViewCompat.setTransitionName(binding.fragmentBg, "YearEndDataActivity");
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), binding.fragmentBg, "YearEndDataActivity");
        Intent intent = new Intent(getActivity(), YearEndDataActivity.class);
        ActivityCompat.startActivity(getActivity(), intent, activityOptionsCompat.toBundle());
        // Finishing right after the start means Back from the data screen does not return to the
        // animation.
        getActivity().finish();
    }

    @Override
    public String getFragmentTag() {
        return "YearEndFragment2";
    }

    @Override
    public int getCustomContentView() {
        // This layout must contain the fragmentBg view that the GIF, timer and transition all use.
        return R.layout.fragment_year_end2;
    }

}
