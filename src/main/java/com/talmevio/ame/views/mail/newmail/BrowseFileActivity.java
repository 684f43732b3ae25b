/*
 * Lets the user pick a file from external storage as a mail attachment. A stack of directories
 * starts at the storage root, and loadFileList lists whichever directory is on top. Clicking a
 * directory pushes it and relists. Clicking a file measures it against the configured attachment
 * limit, then either posts handler code 2 or returns the file's path and size to the caller with
 * RESULT_OK. onCreate seeds the stack before starting the listing thread, so peek always finds an
 * entry.
 */
package com.talmevio.ame.views.mail.newmail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.util.Stack;

public class BrowseFileActivity extends ListActivity implements ResourceConstants {
	private File[] files;
	private FileListAdapter fileAdapter;

	Button upButton;
	private TextView emptyText;

	private final String rootPath = android.os.Environment.getExternalStorageDirectory().getPath();
	/**
	 * Directory navigation history: the top is the folder currently shown, and the root is pushed
	 * first in onCreate.
	 */
	final Stack pathStack = new Stack();

	private Button cancelButton;
	private Runnable fileListTask; // 显示文件列表任务
	private Handler handler = new MessageHandler(this); // 消息处理器
	ProgressDialog progressDialog;

	private void initViews() {
		emptyText = (TextView) this.findViewById(R.id.empty_file_list);
		upButton = (Button) this.findViewById(R.id.add_attached_button_return);
		cancelButton = (Button) this.findViewById(R.id.add_attached_button_cancel);
		upButton.setEnabled(false);

		upButton.setOnClickListener(new UpClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * 发送一个只有代码的消息
	 * 
	 * @param msgCode
	 */
	private void sendHandlerMessage(int msgCode) {
		Message message = Message.obtain();
		message.what = msgCode;
		this.handler.sendMessage(message);
	}

	/**
	 * 加载文件到列表
	 * 
	 */
	final void loadFileList() {
		try {
			// Reads the top directory without removing it, so later navigation still sees it on
			// the stack.
			File dir = (File) pathStack.peek();
			files = dir.listFiles();

			TextView textView = emptyText;
			// listFiles returns null for an unreadable path, which is shown as an empty folder.
			if (files == null) {
				files = new File[0];
			}
			if (files.length == 0) {
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
			// Rebuilt on every listing so that list positions line up with the new files array
			// that onListItemClick indexes.
			fileAdapter = new FileListAdapter(this,
					this, R.layout.file_item, files);
			this.setListAdapter(fileAdapter);
		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]", e.toString());
			e.printStackTrace();
		}
		// Sent even when listing threw, once the attempt has finished.
		this.sendHandlerMessage(1);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		
		this.setContentView(R.layout.file_list);
		this.setTitle(R.string.new_mail_select_attached_title);

		// Must come before the thread starts so the stack is not empty when the listing peeks it.
		pathStack.push(new File(rootPath));
		this.initViews();
		this.fileListTask = new FileListLoader(this);

		// Listing runs off the main thread while the progress dialog below is shown.
		Thread thread = new Thread(null, fileListTask, "RetrieveFileList");
		thread.start();

		// 显示加载中对话框
		progressDialog = ProgressDialog.show(this, getResources().getText(
				R.string.progress_bar_title), getString(R.string.common_loading_data),
				true);
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Only id 2 builds a dialog, a size warning whose confirm button goes to
		// ConfirmDialogListener; any other id returns null.
		switch (id) {
			case 2:
				String messageString = this
						.getString(R.string.msg_new_mail_attached_size_inavailable);
				dialog = CommonUtils.createTwoButtonDialog(
						this, this.getString(R.string.common_title_warning), messageString,
						R.drawable.icon_alert,
						new ConfirmDialogListener(this), null);
				break;

			default:
				break;
		}

		return dialog;
	}

	protected void onListItemClick(ListView listView, View itemView,
			int position, long id) {
		super.onListItemClick(listView, itemView, position, id);

		// Ignores a click whose position falls outside the current files array.
		if (position >= 0 && position < files.length) {
			File selectedFile = files[position];

			if (selectedFile.isFile()) {
				String fileName = selectedFile.getPath();
				// A file that cannot be opened is not returned; the error toast is shown instead.
				long fileSize = 0;
				try {
					FileInputStream input = new FileInputStream(selectedFile);
					try {
						// Bytes available from a freshly opened stream are taken as the file size;
						// the finally block closes the stream whether or not this succeeds.
						fileSize = input.available();
					} finally {
						input.close();
					}
				} catch (Exception e) {
					Toast
							.makeText(this,
									getString(R.string.common_file_io_error),
									Toast.LENGTH_LONG).show();
					e.printStackTrace();
					Log.e("[AndroidMobileEmail]", e.toString());
					return;
				}

				// The stored limit is in megabytes and is converted to bytes before comparing;
				// because the test is strictly greater, a file exactly at the limit is accepted.
				long maxSize = CommonUtils
						.megabytesToBytes(DaoProvider.getSettingsDao().getAttachmentSizeLimit(this));
				if (fileSize > maxSize) {
					this.sendHandlerMessage(2);
				} else {
					Intent fileIntent = new Intent();

					fileIntent.putExtra("ATTACHMENT_PATH", fileName);
					fileIntent.putExtra("ATTACHMENT_SIZE", Long.valueOf(fileSize));
					setResult(Activity.RESULT_OK, fileIntent);
					finish();
				}

			} else {
				// Entering a directory enables the up button, since the stack now holds more than
				// the root.
				pathStack.push(selectedFile);
				upButton.setEnabled(true);
				this.loadFileList();
			}
		}
	}

	/*
	  * (non-Javadoc)
	  * 
	  * @see android.app.ListActivity#onPause()
	  */
	  public void onPause() {
		  super.onPause();
		  MobclickAgent.onPause(this);
	  }

	  /*
	  * (non-Javadoc)
	  * 
	  * @see android.app.Activity#onResume()
	  */
	  protected void onResume() {
		  super.onResume();
		  MobclickAgent.onResume(this);
	  }

}
