/*
 * Shows a spinning animation while the presenter waits for a full vehicle check to be reported as
 * running. It then replaces itself with the checking screen, or shows a tip dialog whose confirm
 * button closes it. The presenter drives the animation through startAnim and stopAnim and chooses
 * between gotoChecking and showTipDialog.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.utils.DialogUtils;

public class CheckLoadingFragment extends BaseFragment<ICheckLoadingContract.IPresenter> implements ICheckLoadingContract.IView{
    @BindView(R.id.spinnerChickImageView)
    ImageView mImageViewSpinner;
    /**
     * Stays null until onViewCreated, so animation calls made before that do nothing.
     */
    AnimationDrawable mAnimationDrawable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_checkloading, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner's background must be an AnimationDrawable or the cast throws. Taking it
        // before the poll starts lets the presenter's start callback find it.
        mAnimationDrawable = ((AnimationDrawable) mImageViewSpinner.getBackground());
        getIPresenter().waitCheckingState();
    }

    @Override
    public ICheckLoadingContract.IPresenter providerPresenter() {
        return new CheckLoadingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void gotoChecking() {
        // Pushes the checking screen first and then finishes this loading screen.
        pushView(new AllCheckingFragment(),null);
        finish();
    }

    @Override
    public void startAnim() {
        if (mAnimationDrawable!=null){
            mAnimationDrawable.start();
        }
    }

    @Override
    public void stopAnim() {
        if (mAnimationDrawable!=null){
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter shown here never calls stopAnim, so the animation is stopped here when the
        // view is torn down.
        stopAnim();
    }

    @Override
    public void showTipDialog(String message) {
        DialogUtils.showTip(getContext(), message, "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                // Only the confirm button closes the screen; any other button leaves it open.
                if (which== DialogInterface.BUTTON_POSITIVE){
                    finish();
                }
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }
}
