package com.brimeria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;

import com.soltanix.base.BaseDownloadActivity;
import com.soltanix.download.DownloadService;
import com.soltanix.download.TaskState;
import com.soltanix.pojo.DownloadFile;
import com.soltanix.utils.Const;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads in the three skins: the server's files, a row's 下载 control fetching the file into Const.FILE_CACHE,
 * the 已下载 tasks screen opening a finished file with the intent for its type and refusing an unfinished one; paging.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ModuleHarness {

	@Test
	public void skin4DownloadAndOpen() throws Exception {
		downloadAndOpen(DownloadActivity.class, R.id.right_button, DownloadTaskActivity.class, "产品宣传册.pdf", "brochure.pdf",
				"application/pdf");
	}

	@Test
	public void skin5DownloadAndOpen() throws Exception {
		downloadAndOpen(Skin5DownloadActivity.class, R.id.right_button2, Skin5DownloadTaskActivity.class, "公司宣传图.png",
				"photo1.png", "image/*");
	}

	@Test
	public void skin6DownloadAndOpen() throws Exception {
		downloadAndOpen(Skin6DownloadActivity.class, R.id.right_icon, Skin6DownloadTaskActivity.class, "使用说明.txt",
				"manual.txt", "text/plain");
	}

	/**
	 * Downloads the named file and, into a folder standing where its file should go, another one (which fails);
	 * then opens the tasks screen: the failed one only toasts, the finished one opens with the intent for its type.
	 */
	private void downloadAndOpen(Class<? extends BaseDownloadActivity> type, int downloadedButton,
			Class<? extends Activity> tasksType, String name, String served, String mime) throws Exception {
		BaseDownloadActivity screen = start(type, "navigate", menu(4, "文件下载"));
		final View list = screen.findViewById(R.id.xlist);
		waitFor(() -> texts(list).containsAll(Arrays.asList("产品宣传册.pdf", "使用说明.txt", "公司宣传图.png")));
		String failing = name.equals("产品宣传册.pdf") ? "使用说明.txt" : "产品宣传册.pdf";
		new File(Const.FILE_CACHE + failing).mkdirs();
		download(list, failing);
		download(list, name);
		download(list, name); // a second tap adds no second task
		for (DownloadFile file : screen.files) {
			if (file.getName().equals(name)) {
				file.setName("副本" + name); // another file at the same address
			}
		}
		download(list, name);
		screen.findViewById(downloadedButton).performClick();
		Activity tasks = tasksType == DownloadTaskActivity.class ? next(screen, tasksType)
				: nextAs(screen, DownloadTaskActivity.class, tasksType);
		final AbsListView taskList = (AbsListView) tasks.findViewById(tasksType == Skin6DownloadTaskActivity.class ? R.id.xlist : R.id.list);
		waitFor(() -> count(taskList, "已完成") == 2 && texts(taskList).contains("下载失败"));
		assertEquals(1, count(taskList, name));

		row(taskList, failing);
		assertEquals("完全下载才能读取", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tasks).getNextStartedActivity());
		row(taskList, name);
		Intent open = shadowOf(tasks).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(new File(Const.FILE_CACHE + name)), open.getData());
		assertEquals(mime, open.getType());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a device with no viewer for it
		row(taskList, name);
		assertEquals("暂不支持该格式", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/" + served).toPath()),
				Files.readAllBytes(new File(Const.FILE_CACHE + name).toPath()));
	}

	private static void download(View list, String name) {
		for (int i = 0; i < ((AbsListView) list).getChildCount(); i++) {
			View row = ((AbsListView) list).getChildAt(i);
			if (texts(row).contains(name)) {
				row.findViewById(R.id.download).performClick();
			}
		}
	}

	/** An address that answers 404 ends the task in the failed state, with no file written. */
	@Test
	public void serviceFailsAMissingFile() {
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		final List<TaskState> states = new CopyOnWriteArrayList<TaskState>();
		service.setListener(task -> states.add(task.getState()));
		DownloadFile file = new DownloadFile();
		file.setName("旧目录.pdf");
		file.setFileURL(Const.HOST + "/files/old.pdf");
		file.setFileType(4);
		service.download(file);
		waitFor(() -> states.size() == 2);
		assertEquals(Arrays.asList(TaskState.DOWNLOADING, TaskState.FAILED), states);
		assertEquals(1, service.getTasks().size());
		assertFalse(new File(Const.FILE_CACHE + "旧目录.pdf").exists());
	}

	/** Three files: in pages of two, load-more brings the third once, then offers no more. */
	@Test
	public void loadMoreBringsTheNextPageUntilTheLast() throws Exception {
		for (Class<? extends BaseDownloadActivity> type : Arrays.asList(DownloadActivity.class, Skin5DownloadActivity.class,
				Skin6DownloadActivity.class)) {
			BaseDownloadActivity screen = start(type, "navigate", menu(4, "文件下载"));
			final View list = screen.findViewById(R.id.xlist);
			waitFor(() -> texts(list).contains("公司宣传图.png"));
			assertFalse(offersMore(list));
			screen.pageSize = 2;
			pullDown(list);
			loadMore(list);
			assertEquals(type.getSimpleName(), Arrays.asList(1, 1, 1, false), Arrays.asList(count(list, "产品宣传册.pdf"),
					count(list, "使用说明.txt"), count(list, "公司宣传图.png"), offersMore(list)));
		}
	}
}
