/*
 * An input-panel action that opens the system image picker. When the result reaches it through
 * SessionConfig.onActivityResult, it copies the picked image into the cache directory and sends it
 * as an image message. The session id and type are saved on click and used when the result comes
 * back, so the result must reach the same instance that handled the click.
 */
package com.pelsano.yidingxiao.uikit.session.action;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelsano.yidingxiao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片按钮：从相册选一张图片，作为图片消息发送。
 */
public class ImageActionProvider extends InputActionProvider {

    private static final int REQUEST_PICK_IMAGE = 11;

    // 点击时的会话，选图返回后发送到这里
    private String sessionId;

    private SessionTypeEnum sessionType;

    public ImageActionProvider() {
        super(android.R.drawable.ic_menu_gallery, R.string.photo_album_title);
    }

    @Override
    public void onClick(Activity activity, String sessionId, SessionTypeEnum type) {
        // Saved here because onActivityResult receives no session, only the picker's result.
        this.sessionId = sessionId;
        this.sessionType = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results with other request codes belong to other providers or to the activity and are
        // ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return;
        }
        // 选中的图片先复制到缓存目录，SDK发送时上传该文件
        File file = new File(activity.getCacheDir(), "image_" + System.currentTimeMillis());
        // The file name includes the current time in milliseconds, so later picks do not overwrite
        // a file the SDK may still be uploading.
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Toast.makeText(activity, R.string.save_pic_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent only after the copy has finished; a failed copy shows a toast and returns before
        // this point.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createImageMessage(sessionId, sessionType, file), false);
    }
}
