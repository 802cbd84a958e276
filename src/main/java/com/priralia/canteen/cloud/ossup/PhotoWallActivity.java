/*
 * Lets the user pick photos from the device gallery, browsing all images or one folder at a time.
 * onCreate queries MediaStore once, newest first, and fills the all-images list and the per-folder
 * map in the same pass. One PathAdapter drives the grid and has its items swapped when an album is
 * chosen from a dialog. The selection persists across album switches, and the send button passes
 * the chosen paths back to the calling screen.
 */
package com.priralia.canteen.cloud.ossup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.x;

/**
 * 从相册选择多张图片。确定后启动调用界面（由 extra "many" 决定：无 → PhotoOneMainActivity，
 * "many" → PhotoManyMainActivity，"manybak" → PhotoTheReportedLossctivity，
 * "purchaseDetailmany" → PurchaseDetailPhotoManyMainActivity），带 code=100 和 paths，由其 onNewIntent 接收
 */
public class PhotoWallActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 相册名 → 图片路径（第一项为最近照片，即全部图片，新的在前）
	private LinkedHashMap<String, List<String>> albums = new LinkedHashMap<String, List<String>>();
	/**
	 * The list shown now; it is the same List object stored in albums, not a copy.
	 */
	private List<String> paths;
	/**
	 * Selected paths in tap order, kept across album switches; a path appears at most once because
	 * tapping it again removes it.
	 */
	private ArrayList<String> selected = new ArrayList<String>();
	private PathAdapter wallAdapter;
	private TextView topTv;
	private Dialog albumDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall);
		// The screen is measured before any grid cell is built, because cell height uses
		// ScreenUtils.screenW.
		ScreenUtils.initScreen(this);
		topTv = (TextView) findViewById(R.id.topTv);
		topTv.setText(R.string.latest_image);
		findViewById(R.id.topButton).setOnClickListener(this);
		findViewById(R.id.imageViewLet).setOnClickListener(this);
		findViewById(R.id.bt_send).setOnClickListener(this);

		paths = new ArrayList<String>();
		// Inserted first so the LinkedHashMap keeps the all-images entry at the top of the album
		// dialog.
		albums.put(getString(R.string.latest_image), paths);
		// Sorted by DATE_ADDED descending, so every folder list is newest first as well.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// The album key is the parent directory path, e.g. .../DCIM/Camera/a.jpg goes
				// under .../DCIM/Camera.
				String dir = new File(path).getParent();
				if (!albums.containsKey(dir)) {
					albums.put(dir, new ArrayList<String>());
				}
				albums.get(dir).add(path);
				paths.add(path);
			}
			// With a null cursor, only an empty all-images album exists.
			cursor.close();
		}
		GridView grid = (GridView) findViewById(R.id.photo_wall_grid);
		grid.setAdapter(wallAdapter = new PathAdapter(paths, false));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topButton:
			finish();
			break;
		case R.id.imageViewLet:
			// 选择相册
			albumDialog = new Dialog(this);
			albumDialog.setTitle(R.string.select_album);
			albumDialog.setContentView(R.layout.photo_album);
			ListView listView = (ListView) albumDialog.findViewById(R.id.select_img_listView);
			// A fresh adapter over the album keys; each row shows the last path segment and the
			// number of images.
			listView.setAdapter(new PathAdapter(new ArrayList<String>(albums.keySet()), true));
			listView.setOnItemClickListener(this);
			albumDialog.show();
			break;
		case R.id.bt_send:
			if (selected.isEmpty()) {
				Utility.showToast(this, "请选择图片");
				return;
			}
			String many = getIntent().getStringExtra("many");
			// An absent or unknown extra falls back to PhotoOneMainActivity.
			Intent intent = new Intent(this, "many".equals(many) ? PhotoManyMainActivity.class
					: "manybak".equals(many) ? PhotoTheReportedLossctivity.class
					: "purchaseDetailmany".equals(many) ? PurchaseDetailPhotoManyMainActivity.class : PhotoOneMainActivity.class);
			// 回到原来的界面实例（onNewIntent）
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("code", 100);
			intent.putStringArrayListExtra("paths", selected);
			startActivity(intent);
			// Finished so that Back does not return to the photo wall.
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid and the album dialog share this listener and are told apart by the parent
		// view's id.
		if (parent.getId() == R.id.photo_wall_grid) {
			String path = paths.get(position);
			// remove returns false when the path was not selected, so each tap toggles: the first
			// adds the path and the second removes it.
			if (!selected.remove(path)) {
				selected.add(path);
			}
		} else {
			String album = (String) parent.getItemAtPosition(position);
			// The same adapter switches to the album's list, and its checkboxes still reflect the
			// kept selection.
			paths = albums.get(album);
			wallAdapter.items = paths;
			topTv.setText(new File(album).getName());
			albumDialog.dismiss();
		}
		// Refreshes the grid in both cases: checkbox state after a toggle, new items after an
		// album switch.
		wallAdapter.notifyDataSetChanged();
	}

	/**
	 * 图片墙（photo_wall_item）与相册列表（photo_album_lv_item）共用
	 */
	class PathAdapter extends BaseAdapter {
		/**
		 * Not final because onItemClick swaps the grid adapter's list.
		 */
		List<String> items;
		boolean album;

		PathAdapter(List<String> items, boolean album) {
			this.items = items;
			this.album = album;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			String item = items.get(position);
			if (album) {
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.photo_album_lv_item, parent, false);
				}
				// item is an album key here; its list supplies the count and the first, newest,
				// image as the cover.
				List<String> list = albums.get(item);
				((TextView) v.findViewById(R.id.select_img_gridView_path)).setText(new File(item).getName() + "(" + list.size() + ")");
				if (!list.isEmpty()) {
					x.image().bind((ImageView) v.findViewById(R.id.select_img_gridView_img), list.get(0));
				}
			} else {
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.photo_wall_item, parent, false);
					// Height is a third of the screen width, set once for each inflated cell.
					v.getLayoutParams().height = ScreenUtils.screenW / 3;
				}
				// The checkbox is set from selected on every bind, so recycled cells never show
				// another photo's check state.
				x.image().bind((ImageView) v.findViewById(R.id.photo_wall_item_photo), item);
				((CheckBox) v.findViewById(R.id.photo_wall_item_cb)).setChecked(selected.contains(item));
			}
			return v;
		}
	}
}
