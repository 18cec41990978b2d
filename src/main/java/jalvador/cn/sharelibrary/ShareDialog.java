package jalvador.cn.sharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.pelsano.yidingxiao.R;

import jalvador.cn.sharelibrary.util.ShareUtils;

/**
 * Bottom dialog of share targets: WeChat friends, moments and QQ hand the link to the system share
 * sheet, copy link puts it on the clipboard.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Share type of a ShareViewDataSource: a link with its title and text.
     */
    public static final int DEFAULT_SHARE_TYPE = 1;

    /**
     * The values onShareResult reports, one per target in the order the buttons show.
     */
    private static final int TARGET_WECHAT = 0;
    private static final int TARGET_MOMENTS = 1;
    private static final int TARGET_QQ = 2;
    private static final int TARGET_COPY_LINK = 3;

    private Activity activity;
    private ShareViewDataSource dataSource;
    private OnShareListener onShareListener;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.share_wechat_btn).setOnClickListener(this);
        findViewById(R.id.share_moments_btn).setOnClickListener(this);
        findViewById(R.id.share_qq_btn).setOnClickListener(this);
        findViewById(R.id.share_copy_link_btn).setOnClickListener(this);
        findViewById(R.id.share_cancel_btn).setOnClickListener(this);
    }

    /**
     * Must be set before a target is tapped.
     */
    public void setDataSource(ShareViewDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Override
    public void onClick(View view) {
        int target;
        switch (view.getId()) {
            case R.id.share_wechat_btn:
                target = TARGET_WECHAT;
                break;
            case R.id.share_moments_btn:
                target = TARGET_MOMENTS;
                break;
            case R.id.share_qq_btn:
                target = TARGET_QQ;
                break;
            case R.id.share_copy_link_btn:
                target = TARGET_COPY_LINK;
                break;
            default:
                //取消
                dismiss();
                return;
        }
        if (target == TARGET_COPY_LINK) {
            copyLink();
        } else {
            // The button's label titles the system chooser.
            shareLink(((Button) view).getText());
        }
        if (onShareListener != null) {
            onShareListener.onShareResult(target);
        }
        dismiss();
    }

    //交给系统分享面板
    private void shareLink(CharSequence chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, dataSource.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    //复制链接
    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(dataSource.getTitle(), dataSource.getUrl()));
        ShareUtils.showToast(activity, "链接已复制");
    }

    /**
     * Title, text and link on separate lines; empty parts are left out.
     */
    private String buildShareText() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{dataSource.getTitle(), dataSource.getText(), dataSource.getUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Told which target was chosen: 0 WeChat friends, 1 moments, 2 QQ, 3 copy link. Cancel
     * reports nothing.
     */
    public interface OnShareListener {
        void onShareResult(int type);
    }
}
