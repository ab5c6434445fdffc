/*
 * Collects feedback text with up to four attached images and submits it through
 * FeedbackActivityVM. onInitialize wires up the image grid, the live character counter and the
 * preview click, then initVM subscribes to the VM's save state. The action bar's right menu calls
 * submit. submit validates the text, reads the stored user's phone, shows a loading indicator and
 * hands the text and image paths to the VM. The observer hides the loading and closes the screen
 * when the save succeeds. Picked images arrive through onActivityResult and are appended to the
 * list that the grid, the image browser and getPaths all read.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.util.PermissionWrapper;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.android.view.ImageGroupView;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;
import com.heaven7.android.imagepick.pub.BigImageSelectParameter;
import com.heaven7.android.imagepick.pub.ImageItem;
import com.heaven7.android.imagepick.pub.ImagePickManager;
import com.heaven7.core.util.TextWatcherAdapter;
import com.heaven7.core.util.Toaster;
import com.heaven7.java.visitor.ResultVisitor;
import com.heaven7.java.visitor.collection.VisitServices;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.actionbar)
    Actionbar actionbar;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.igv_contracts)
    ImageGroupView igvContracts;
    @BindView(R.id.tv_counter)
    AppCompatTextView tvCounter;
    /**
     * Image list shared across the screen. The same reference is passed to igvContracts.setData
     * and to the big-image browser. onActivityResult appends to it and then calls setData again so
     * the grid redraws.
     */
    private ArrayList<ImageItem> list;
    private FeedbackActivityVM vm;

    @Override
    public int getLayoutId() {
        return R.layout.ac_feedback;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        igvContracts.setContent(this);
        igvContracts.setPermissionWrapper(mHelper);
        initActionBar();
        // Caps the grid at four images; onActivityResult applies the same limit of four when it
        // adds picked paths.
        igvContracts.setMax(4);
        list = new ArrayList<>();
        igvContracts.setData(list);
        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. An empty field shows 0/500; otherwise the length
                // is shown, so 12 characters gives 12/500. The 500 is only displayed here, and
                // nothing in this class cuts the text to that length.
                tvCounter.setText(TextUtils.isEmpty(etContent.getText().toString()) ? "0/500" : (etContent.getText().length() + "/" + 500));
            }
        });
        igvContracts.setOnPreviewClickListener(new ImageGroupView.OnPreviewClickListener() {
            @Override
            public void onPreviewClick(View v, int position) {
                browseImages(position);
            }
        });
        // Runs at the end of onInitialize, so vm is set before the user can tap the submit menu.
        initVM();
    }

    private void initVM() {
        vm = new ViewModelProvider(this).get(FeedbackActivityVM.class);
        vm.getSaveFeedbackState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> httpBaseResultHttpResultState) {
                // Hides the loading shown in submit whatever the outcome. A NullPointerException
                // throwable is handled like success: the thank-you toast is shown and the screen
                // closes. Any other throwable is shown through ToastUtil, and the screen stays
                // open so the user can submit again.
                hideSimpleLoading();
                if (httpBaseResultHttpResultState.isSuccess()) {
                    Toaster.show(mContext, "谢谢您的建议");
                    finish();
                } else {
                    if (!(httpBaseResultHttpResultState.getThrowable() instanceof NullPointerException)) {
                        ToastUtil.show(mContext, httpBaseResultHttpResultState.getThrowable());
                    } else {
                        Toaster.show(mContext, "谢谢您的建议");
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void browseImages(int position) {
        // Current order is one-based, so tapping the first thumbnail (position 0) opens image 1 of
        // list.size(). The select and max-select counts are both 0.
        BigImageSelectParameter parameter = new BigImageSelectParameter.Builder()
                .setCurrentOrder(position + 1)
                .setTotalCount(list.size())
                .setSelectCount(0)
                .setMaxSelectCount(0)
                .setFlags(1)
                .setSupportGestureImage(true)
                .build();
        // Passes the shared list itself as the images to show.
        ImagePickManager.get().getImagePickDelegate().startBrowseBigImages(this, parameter, list, null);
    }

    private void initActionBar() {
        actionbar.setTitle("意见反馈");
        actionbar.setMenuRightLabel("提交");
        actionbar.setOnMenuRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void requestPermission() {
        mHelper.requestSDPermission(new PermissionWrapper.FailableTask() {
            @Override
            public void run() {
            }

            @Override
            public void onFailed(String name) {
                requestPermission();
            }
        });
    }

    private void submit() {
        //校验规则
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            // Blank or whitespace-only text stops the submit with a toast. The trimmed text is
            // what gets sent.
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The submit also stops when CommonUtils.hasEmojiFeedback returns false for the trimmed
        // text.
        if(!CommonUtils.hasEmojiFeedback(etContent.getText().toString().trim())){
            Toast.makeText(this, "内容不能包含表情与特殊符号", Toast.LENGTH_SHORT).show();
            return;
        }
        UserCenterRes userInfo = DataManager.get().getUserInfo();
        // Without stored user info, nothing is sent and no message is shown. The phone number sent
        // comes from this record.
        if (userInfo != null) {
            showSimpleLoading(false);
            // The client version is sent as the fixed string 1.1.5. getPaths may return null,
            // which the VM treats the same as no images.
            vm.saveFeedBack(etContent.getText().toString().trim(), userInfo.getPhone(), "1.1.5", getPaths());
        }
    }

    private List<String> getPaths() {
        // Maps each ImageItem to its file path in list order, so url1 in the request belongs to
        // the first thumbnail. A null or empty list yields null rather than an empty list.
        return list != null && !list.isEmpty() ? VisitServices.from(list).map(new ResultVisitor<ImageItem, String>() {
            @Override
            public String visit(ImageItem imageItem, Object param) {
                return imageItem.getFilePath();
            }
        }).getAsList() : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only these two request codes are read, and both carry the picked paths in the result
        // string-list extra.
        if (requestCode == 998 || requestCode == 999) {
            List<String> resultList = data.getStringArrayListExtra("result");
            if (list == null)
                list = new ArrayList<>();
            for (String item : resultList) {
                ImageItem t = new ImageItem();
                t.setFilePath(item);
                list.add(t);
                // The size check runs after each add. With one image already present and five
                // paths returned, three are added and the loop stops at four.
                if (list.size() == 4) break;
            }

            igvContracts.setData(list, true);
        }
    }
}
