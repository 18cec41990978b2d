/*
 * Requests storage, camera and audio permissions each time the activity resumes, until one request
 * comes back with a denial. onResume passes the permissions array to requestPermissions, which
 * asks only for those that findDeniedPermissions returns. The result callback then shows a dialog
 * that cannot be cancelled and clears permissionCheckEnabled, so later resumes stop asking. From
 * that dialog the user either finishes the activity or opens this app's system settings page.
 */
package com.pelsano.yidingxiao.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个继承BaseActivity检测权限的Activity
 */
public abstract class CheckPermissionsActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	//请求状态码
	private static final int REQUEST_PERMISSION_CODE = 0;

	/**
	 * Protected so subclasses can replace the set that is requested on resume.
	 */
	protected String[] permissions = {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.CAMERA,
		Manifest.permission.RECORD_AUDIO
	};

	/**
	 * Cleared after the first result that is not fully granted and never set back, so for the rest
	 * of this instance's life onResume no longer requests.
	 */
	private boolean permissionCheckEnabled = true;

	@Override
	protected void onResume() {
		super.onResume();
		if(permissionCheckEnabled)
			requestPermissions(permissions);
	}

   /**
	* 请求权限兼容低版本
	*/
	private void requestPermissions(String... permissions) {
		List<String> needRequestPermissionList = findDeniedPermissions(permissions);
		if (null != needRequestPermissionList
				&& needRequestPermissionList.size() > 0) {
			// Reached only when at least one permission is listed, so a fully granted set triggers
			// no system prompt.
			ActivityCompat.requestPermissions(this,
					(String[]) needRequestPermissionList.toArray(
							new String[needRequestPermissionList.size()]),
					REQUEST_PERMISSION_CODE);
		}
	}

	/**
	 * 获取权限集中需要申请权限的列表
	 */
	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissionList = new ArrayList<String>();

		// A permission is listed if it is not granted, or if it is granted but
		// shouldShowRequestPermissionRationale still returns true for it.
		for (String perm : permissions) {
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				 needRequestPermissionList.add(perm);
			} else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					perm)) {
				needRequestPermissionList.add(perm);
			}
		}
		return needRequestPermissionList;
	}


	/**
	 * 所有权限是否都授权了
	 */
	private boolean allGranted(int[] grantResults) {
		// An empty results array counts as all granted, so no dialog is shown for it.
		for(int result : grantResults) {
			if(result != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}

	/**
	 * 请求权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == REQUEST_PERMISSION_CODE && !allGranted(grantResults)) {
			showMissingPermissionDialog();
			this.permissionCheckEnabled = false;
		}
	}

	/**
	 * 显示缺少权限的提示对话框
	 */
	private void showMissingPermissionDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("当前应用缺少必要权限。请点击设置-权限-打开所需权限。");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CheckPermissionsActivity.this.finish();
			}
		});
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openAppSettings();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * 打开 APP 的详情设置
	 */
	private void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.parse("package:" + getPackageName());
		intent.setData(uri);
		startActivity(intent);
	}
}
