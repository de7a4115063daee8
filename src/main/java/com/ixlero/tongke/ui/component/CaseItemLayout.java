/*
 * Card that inflates view_case_item into itself, binds the image, name and price views with
 * ButterKnife, and fills them from a case bean in setCaseItem. The image URL is imageRootPath
 * followed by the bean's logo path, so setImageRootPath has to be called first. A null root turns
 * into the text "null" in the URL.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServiceNewDetailResult;

public class CaseItemLayout extends FrameLayout {
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    private String imageRootPath;
    public CaseItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_case_item, this);
        ButterKnife.bind(this, this);

    }

    public void setCaseItem(ServiceNewDetailResult.CaseBean item) {
        // With an empty logo path, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.caselogoUrl)) {
            ImageLoader.load(imageRootPath + item.caselogoUrl, iv_img);
        }
        tv_name.setText(item.projectName);
        tv_price.setText("￥ "+ item.xprojectPrice);

    }

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }
}
