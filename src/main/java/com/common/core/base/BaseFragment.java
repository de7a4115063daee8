/*
 * Helpers for a fragment to launch activities, optionally with slide transitions and by closing
 * its host activity through AppManager. The entry points narrow down to two workers: openActivity
 * goes through openActivityWithExtras, and openActivityWithSlide goes through
 * openActivityDirectional to openActivityWithAnimation. Each helper that closes the host does so
 * after the new activity has been started.
 */
package com.common.core.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.common.core.R;
import com.common.core.activity.BaseActivity.AnimationDirection;
import com.common.core.manager.AppManager;

import java.io.Serializable;
import java.util.Map;

/**
 * 基Fragment
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 打开一个Activity并有一个从右到左的滑动转换
     * 
     * @param intent: Activity的Intent请求
     * @param removeSelf: 是否通过AppManager关闭本Activity
     */
    public void startActivityWithSlide(Intent intent, boolean removeSelf) {
    	startActivity(intent);
    	// The transition is applied to the host activity right after startActivity, so it affects
    	// this launch.
    	getActivity().overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
    	if (removeSelf) {
    		removeFromStack();
    	}
    }
    
    /**
     * 打开一个ACTIVITY
     * 
     * @param cls
     */
    protected void openActivity(Class<?> cls) {
    	// Passes no extras and keeps the host activity open.
    	openActivityWithExtras(cls, null, false);
    }
    
    /**
     * 打开一个ONRESULT返回ACTIVITY
     * 
     * @param cls
     * @param requestCode: 需要回调的RequestCode
     */
    protected void openActivityForResult(Class<?> cls, int requestCode) {
    	// A null class launches nothing. The result is delivered to this fragment's
    	// onActivityResult with the same requestCode.
    	if (cls != null) {
    		Intent intent = new Intent(getActivity(), cls);
    		
    		startActivityForResult(intent, requestCode);
    	}
    }
    
    /**
     * 打开一个带附加的ACTIVITY
     * 
     * @param cls
     * @param extras
     * @param removeSelf：是否关闭本Activity
     */
    protected void openActivityWithExtras(Class<?> cls, Map<String, Serializable> extras, boolean removeSelf) {
    	if (cls != null) {
    		Intent intent = new Intent(getActivity(), cls);
    		
    		// A null map adds no extras. Each entry is put as a Serializable extra under its key.
    		if (extras != null) {
    			for (String key : extras.keySet()) {
    				intent.putExtra(key, extras.get(key));
    			}
    		}
    		startActivity(intent);
    		if (removeSelf) {
    			removeFromStack();
    		}
    	}
    }
    
    /**
     * 打开一个带动画的Activity
     * 
     * @param cls
     * @param removeSelf
     * @param animateDirection
     */
    protected void openActivityWithAnimation(Class<?> cls,
                                             boolean removeSelf,
                                             AnimationDirection animateDirection) {
    	if (cls != null) {
    		Intent intent = new Intent(getActivity(), cls);
    		startActivity(intent);
    		// DEFAULT matches neither case, so the platform's own transition is used.
    		switch (animateDirection) {
    			case LEFT_TO_RIGHT:
    				getActivity().overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
    				break;
    			case RIGHT_TO_LEFT:
    				getActivity().overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
    				break;
	            default:
		            break;
    		}
    		if (removeSelf) {
    			removeFromStack();
    		}
    		
    	}
    }
    
    /**
     * 打开一个带动画的Activity
     * @param cls
     * @param removeSelf
     * @param rightToLeft
     */
    protected void openActivityDirectional(Class<?> cls, boolean removeSelf, boolean rightToLeft) {
    	// rightToLeft false gives DEFAULT. For example, openActivityDirectional(cls, true, false)
    	// starts cls with no custom animation and then closes the host.
    	AnimationDirection direction = AnimationDirection.DEFAULT;
        if (rightToLeft) {
        	direction = AnimationDirection.RIGHT_TO_LEFT;
        }
        openActivityWithAnimation(cls, removeSelf, direction);
    }
    
    /**
     * 使用从右到左进入动画打开一个Activity
     * @param cls
     */
    protected void openActivityWithSlide(Class<?> cls) {
    	openActivityDirectional(cls, false, true);
    }
    
    /**
     * instead of calling AppManager.getInstance().finishActivity(activity),
     * you could also call this method.
     */
    protected final void removeFromStack() {
    	// Finishes the whole host activity through AppManager, not only this fragment.
    	AppManager.getInstance().finishActivity(getActivity());
    }
}
