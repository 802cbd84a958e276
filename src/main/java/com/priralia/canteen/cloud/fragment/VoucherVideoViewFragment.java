/*
 * Shows a server-filtered list of uploaded videos, plays one row inline at a time, and lets the
 * user delete a record or switch a playing video to full screen. Starting the view fetches the
 * type names and then the list; the filter dialog changes the query fields and fetches the list
 * again. listCanteenFixed is the list the adapter reads, and indexPostion with isPlaying marks the
 * single row whose player is open. Every list change, scroll-out, page switch or close resets that
 * pair and releases the shared MediaHelp player, so at most one video holds it.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.IconSite.IconBill;
import app.Bean.IconSite.IconBillType;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.video.FullVideoActivity;
import com.priralia.canteen.cloud.video.VideoBean;
import com.priralia.canteen.cloud.video.widget.MediaHelp;
import com.priralia.canteen.cloud.video.widget.VideoSuperPlayer;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CommonPopShow.CommonFun;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 视频播放公用页面
 */

@ContentView(R.layout.voucher_video_main)
public class VoucherVideoViewFragment extends Fragment {
	
	/**
	 * Set by the two-argument constructor and overwritten with getActivity() in onCreateView, so
	 * it is non-null once the view exists, even after the no-argument constructor.
	 */
	public Activity mActivity;
	private Resources resources;
	private int mIndex;//标志位
	private CustomProgress mCustomProgress;
	
	public CommonPopShow commonPopShowpupFmtyear;
	/**
	 * Handles for the list, type and delete requests; onDestroy cancels them.
	 */
	public Cancelable netDate = null, netDateType = null, netDatee = null;
	private MAdapter mAdapter;
	
	
	/**
	 * Adapter position of the row whose player is open; -1 means no row, and getView shows a
	 * player only where this equals the position.
	 */
	private int indexPostion =  -1;
	/**
	 * True only between a play-button tap and the next reset; setUserVisibleHint and the scroll
	 * listener act only while it is set.
	 */
	private boolean isPlaying;
	
	@ViewInject(R.id.list)
	public ListView mListView;
	
	public View vw;
	/**
	 * Current filter values sent by getNetDateList: a type name, start and end times from the
	 * pickers, and the picked media kind; showCustomDialog resets all four.
	 */
	public String instidString = "", sinstimeString, einstimeString, instypeString;
	private List<IconBill> listCanteen;
	/**
	 * The one list object the adapter reads; responses are copied into it with clear and addAll
	 * instead of replacing it.
	 */
	private List<IconBill> listCanteenFixed;
	/**
	 * typeList holds the two fixed media-kind labels; iconSchoolString holds the type names from
	 * the server in response order, shown in the type picker.
	 */
	public List<String> typeList, iconSchoolString;
	public List<IconBillType> iconSchoolType;
	
	@ViewInject(R.id.headQuer)
  private LinearLayout headQuer;

	
	/**
	 * Tapping the header bar opens the filter dialog, which re-queries the list on confirm.
	 */
	@Event(value = { R.id.headQuer }, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
	  showCustomDialog();
	}

	public VoucherVideoViewFragment() {
	}

	/**
	 * 
	 * @param activity
	 * @param index 标志位
	 */
	public VoucherVideoViewFragment(Activity activity, int index) {
		// Only mActivity and mIndex outlive view creation; resources is read again in
		// onCreateView.
		this.mActivity = activity;
		this.mIndex = index;
		resources = mActivity.getResources();
	}

	// 销毁
	@Override
	public void onDestroy() {
		// Releases the shared player, then cancels any pending list, type or delete request so
		// none of their callbacks run after the fragment is gone.
		MediaHelp.release();
		if(netDate!=null) {
			netDate.cancel();
			netDate = null;
		}
		
		if(mAdapter!=null) {
			mAdapter = null;
		}
		if(netDateType!=null) {
			netDateType.cancel();
			netDateType = null;
		}
		if(netDatee!=null) {
		  netDatee.cancel();
		  netDatee = null;
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		MediaHelp.resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		MediaHelp.pause();
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Called when the fragment's visibility as a page changes; resetting the play state before
		// notifyDataSetChanged makes getView hide and close the open player.
		super.setUserVisibleHint(isVisibleToUser);
		// 离开视频页时关闭正在播放的行
		if (!isVisibleToUser && isPlaying) {
			indexPostion = -1;
			isPlaying = false;
			mAdapter.notifyDataSetChanged();
			MediaHelp.release();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Seeks the shared player to the "position" extra the full-screen screen returns; a
		// missing extra gives 0, so playback restarts from the beginning.
		MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built here, so the activity and resources are taken from the attached host
		// whichever constructor was used.
		mActivity = getActivity();
		resources = mActivity.getResources();
		// xUtils inflates the @ContentView layout and fills the @ViewInject fields; init uses
		// mListView, so it must come after this call.
		vw = x.view().inject(this, inflater, container);
		init();
		// Each of the three branches sets the same colour, so mIndex does not change what is
		// shown.
		if (mIndex == 0) {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		} else if (mIndex == 1) {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		} else {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		}
		return vw;
	}

	private void init() {
	  // The two labels are the media kinds offered by the type picker; showCustomDialog maps the
	  // first to "1" and anything else to "2".
	  typeList = new ArrayList<String>();
	  typeList.add("图像");
	  typeList.add("视频");
	  iconSchoolString = new ArrayList<String>();
	  listCanteenFixed = new ArrayList<IconBill>();
		// The lists must exist before the adapter, because getCount reads listCanteenFixed.size()
		// as soon as it is attached.
		mAdapter = new MAdapter(mActivity);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// 正在播放的条目滚出可见区域时停止播放
				if ((indexPostion < mListView.getFirstVisiblePosition()
						|| indexPostion > mListView.getLastVisiblePosition()) && isPlaying) {
					// Clearing the index before notifying makes every visible row hide and close
					// its player in getView.
					indexPostion = -1;
					isPlaying = false;
					mAdapter.notifyDataSetChanged();
					MediaHelp.release();
				}
			}
		});
		
		// Both requests start together. The list request builds its parameters at once, so on this
		// first call the type list is normally not loaded yet and inbtid goes out empty.
		getNetDateType();
		getNetDateList();
	}
	
	@Event(value = { R.id.top_btn }, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
	}


	// 销毁操作
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	public void getNetDateList() {
	    
	    // The organisation field depends on the session level: level "1" sends the level id as
	    // csid, any other level sends it as srid.
	    RequestParams params =new RequestParams(Constant.serverUrl+ Path.findListCount_appBillSite);
	    if ("1".equals(App.getSession().getUslv())) {
	      params.addQueryStringParameter("csid", App.getSession().getUslvid());
	    }else {
	      params.addQueryStringParameter("srid", App.getSession().getUslvid());
	    }
	    params.addQueryStringParameter("sinbtime", sinstimeString);
	    params.addQueryStringParameter("einbtime", einstimeString);
	    // Turns the chosen type name into its server id through selectIdType; an unmatched name or
	    // unloaded types give an empty value.
	    params.addQueryStringParameter("inbtid", selectIdType(instidString)+"");
	    // The media kind is always sent as "2"; the value picked in the dialog is not added here.
	    params.addQueryStringParameter("inbtype", "2");
	    
	    //users公共参数
	    params.addQueryStringParameter("cyid", App.getSession().getUscyid());
	    params.addQueryStringParameter("peid", App.getSession().getUspeid());
	    params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
	    params.addQueryStringParameter("tnid", App.getSession().getUstnid());

		// The handle is kept so onDestroy can cancel a request still in flight.
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String rs) {
			    // Only "502" in result is handled as success. Every branch below clears or
			    // replaces the rows, notifies the adapter and releases the player, so no stale row
			    // keeps playing.
			    JSONObject jsonObject = JSONObject.parseObject(rs);
			    String result = jsonObject.getString("result");
		        String msg = jsonObject.getString("msg");
		        String data = jsonObject.getString("obj");
		        // Playback state is reset before any branch, because the rows it points at are
		        // about to be replaced.
		        indexPostion = -1;
		        isPlaying = false;
			    if (result!=null && result.equals("502")) {
	              if (data!=null && data.length()>0) {
	                listCanteen = JSON.parseObject(data, new TypeReference<List<IconBill> >(){});
	                if (listCanteen!=null && listCanteen.size()>0) {
	                  // Copying into the same list keeps the adapter's backing list the same
	                  // object; for example, three records returned become three rows.
	                  listCanteenFixed.clear();
	                  listCanteenFixed.addAll(listCanteen);
                      mAdapter.notifyDataSetChanged();
                      MediaHelp.release();
	                }else {
	                  listCanteenFixed.clear();
                      mAdapter.notifyDataSetChanged();
                      MediaHelp.release();
                    }
	              }else {
	                listCanteenFixed.clear();
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
	              }
    		    }else {
                  // A failure result empties the list as well and shows the server's msg.
                  listCanteenFixed.clear();
                  mAdapter.notifyDataSetChanged();
                  MediaHelp.release();
                  Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
    		    }
		    }

			@Override
			public void onError(Throwable arg0, boolean arg1) {
	          // arg1 is xUtils' isOnCallback flag, true when the error came from inside onSuccess;
	          // those details are shown only when App.isBug is set, while other failures show a
	          // generic network-error message.
	          if (arg1) {
                if (App.isBug) {
                  Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
                }
              }else {
                Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
              }
			}

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onFinished() {

			}
		});
	}
	
  public void showCustomDialog() {
    // Filters are cleared each time the dialog opens, so a confirm without picks queries with
    // empty filters rather than the previous ones.
    instidString = "";
    sinstimeString = "";
    einstimeString = "";
    instypeString = "";
    final Dialog mDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.supplier_video_out_dailog, null);
    final TextView instid = (TextView) v.findViewById(R.id.instid);
    final TextView sinstime = (TextView) v.findViewById(R.id.sinstime);
    final TextView einstime = (TextView) v.findViewById(R.id.einstime);
    final TextView instype = (TextView) v.findViewById(R.id.instype);
    
    instid.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker lists the type names loaded by getNetDateType; if that request has not
        // succeeded the list is empty.
        new CommonPopShow(mActivity, iconSchoolString, instid, new CommonFun() {
          @Override
          public void commonActivity(String rs) {
            instidString = rs;
          }
        }).showNumList();
      }
    });
    
    sinstime.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialog(sinstime);
      }
    });
    
    einstime.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            showDialogEnd(einstime);
          }
    });
    
    instype.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        new CommonPopShow(mActivity, typeList, instype, new CommonFun() {

          @Override
          public void commonActivity(String rs) {
            // Only the first label maps to "1"; any other pick maps to "2".
            if ("图像".equals(rs)) {
              instypeString = "1";
            }else {
              instypeString = "2";
            }
            instype.setText(rs);
          }
        }).showNumList();
      }
    });

    mDialog.setContentView(v);
    mDialog.setCanceledOnTouchOutside(false);
    
    WindowManager windowManager = getActivity().getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
    // The dialog is sized from the display: on a 1080 by 1920 screen it becomes 756 by 960 pixels.
    lp.width = (int) (display.getWidth() * 0.7);
    lp.height = (int) (display.getHeight() * 0.5);

    mDialog.getWindow().setAttributes(lp);

    mDialog.show();
    Button confirmBt = (Button)v.findViewById(R.id.bt_send);
    Button cancelBt = (Button)v.findViewById(R.id.bt_cancel);
    
    confirmBt.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.dismiss();
        // The times are compared as strings. That ordering holds only while both use the same
        // fixed-width Common.sdf format; an empty end never blocks.
        if (!einstimeString.isEmpty() && sinstimeString.compareTo(einstimeString) > 0) {
          Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
        }else {
          getNetDateList();
        }
      }
    });
    
    cancelBt.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancelling resets the filters but does not re-query, so the rows already shown stay.
        instidString = "";
        sinstimeString = "";
        einstimeString = "";
        instypeString = "";
        mDialog.dismiss();
      }
    });
  }

  /**
   * Seeds the picker with the current time formatted by Common.sdf, writes the pick into the field
   * and the start filter.
   */
  public void showDialog(final TextView count) {
    Calendar calendar = Calendar.getInstance();
    String initEndDateTime = Common.sdf.format(calendar.getTime());
    DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(), initEndDateTime);
    CalInterface callFuncN = new CalInterface() {
      @Override
      public void callFuncN(String rs) {
        count.setText(rs);
        sinstimeString = rs;
      }
    };
    dateTimePicKDialog.dateTimePicKDialog(callFuncN);
  }

  /**
   * Same as showDialog but stores the pick as the end time, which the confirm button checks
   * against the start.
   */
  public void showDialogEnd(final TextView count) {
    Calendar calendar = Calendar.getInstance();
    String initEndDateTime = Common.sdf.format(calendar.getTime());
    DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(), initEndDateTime);
    CalInterface callFuncN = new CalInterface() {
      @Override
      public void callFuncN(String rs) {
        count.setText(rs);
        einstimeString = rs;
      }
    };
    dateTimePicKDialog.dateTimePicKDialog(callFuncN);
  }
  
  /**
   * Fetches the bill types once from init; success appends each type name to iconSchoolString
   * without clearing it first.
   */
  public void getNetDateType() {
    RequestParams params =new RequestParams(Constant.serverUrl+ Path.findAllIconBillType_appBillSite);
    netDateType = x.http().get(params, new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String rs) {
            JSONObject jsonObject = JSONObject.parseObject(rs);
            String result = jsonObject.getString("result");
            String msg = jsonObject.getString("msg");
            String data = jsonObject.getString("obj");
            // Even on success, an empty obj or an empty parsed list adds nothing, so the type
            // picker stays empty.
            if (result!=null && result.equals("502")) {
              if (data!=null && data.length()>0) {
                iconSchoolType = JSON.parseObject(data, new TypeReference<List<IconBillType> >(){});
                if (iconSchoolType!=null && iconSchoolType.size()>0) {
                  for (IconBillType item : iconSchoolType) {
                    iconSchoolString.add(item.getInbtname());
                  }
                }
              }
            }else {
                Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
          if (arg1) {
            if (App.isBug) {
              Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
            }
          }else {
            Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
          }
        }

        @Override
        public void onCancelled(CancelledException arg0) {
        }

        @Override
        public void onFinished() {

        }
    });
  }
  
  /**
   * Returns the id of the first type whose name equals typeName, as text; for a type with id 7
   * named as picked, it returns "7", and with no match or no types it returns an empty string.
   */
  public String selectIdType(String typeName) {
    String selectIdTypeRs = "";
    if (iconSchoolType!=null && iconSchoolType.size()>0) {
      for (IconBillType item : iconSchoolType) {
        if (typeName.equals(item.getInbtname())) {
          selectIdTypeRs = item.getInbtid() + "";
          break;
        }
      }
    }
    return selectIdTypeRs;
  }

  /**
   * Deletes one record by its inbid, sending the session login_key; the row is removed only after
   * the server replies with "502".
   */
  public void getNetDatee(final String insidS) {
    RequestParams params =new RequestParams(Constant.serverUrl+ Path.delBillSite_appBillSite);
    params.addQueryStringParameter("inbid", insidS);
    params.addQueryStringParameter("login_key", App.getSession().getLogin_key());
    netDatee = x.http().get(params, new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String rs) {
            JSONObject jsonObject = JSONObject.parseObject(rs);
            String result = jsonObject.getString("result");
            String msg = jsonObject.getString("msg");
            jsonObject.getString("obj");
            if (result!=null && result.equals("502")) {
                if (listCanteenFixed!=null && listCanteenFixed.size()>0) {
                  for (int i=0;i<listCanteenFixed.size();i++) {
                    // Only the first row with that inbid is removed; for rows a, b, c, deleting b
                    // removes index 1, resets playback and redraws two rows.
                    if(insidS.equals(listCanteenFixed.get(i).getInbid())){
                      indexPostion = -1;
                      isPlaying = false;
                      listCanteenFixed.remove(i);
                      mAdapter.notifyDataSetChanged();
                      MediaHelp.release();
                      break;
                    }
                  }
                 
                }
            }else {
                Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
          if (arg1) {
            if (App.isBug) {
              Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
            }
          }else {
            Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
          }
        }

        @Override
        public void onCancelled(CancelledException arg0) {
        }

        @Override
        public void onFinished() {

        }
    });
  }
	
	/**
	 * Reads listCanteenFixed directly, so its count and rows always follow the fragment's current
	 * list.
	 */
	class MAdapter extends BaseAdapter {

		private Context context;

		LayoutInflater inflater;

		public MAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
		}

		@Override
		public IconBill getItem(int position) {
			return listCanteenFixed.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return listCanteenFixed.size();
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			// A recycled view brings its holder through the tag, so findViewById runs only when a
			// new row is inflated.
			GameVideoViewHolder holder;
			// The delete listener captures position. Because views are reused, both listeners are
			// rebound on every getView so they point at the current row.
			if (v == null) {
				holder = new GameVideoViewHolder();
				v = inflater.inflate(R.layout.voucher_video_item, parent, false);
				holder.mVideoViewLayout = (VideoSuperPlayer) v.findViewById(R.id.video);
				holder.mPlayBtnView = (ImageView) v.findViewById(R.id.play_btn);
				holder.info_title = (TextView) v.findViewById(R.id.info_title);
				holder.tv_start = (TextView) v.findViewById(R.id.tv_start);
				v.setTag(holder);
			} else {
				holder = (GameVideoViewHolder) v.getTag();
			}

			holder.mPlayBtnView.setOnClickListener(new MyOnclick(holder.mPlayBtnView, holder.mVideoViewLayout, position));
			holder.info_title.setText("上传时间:" + listCanteenFixed.get(position).getInbtime());

			// A recycled view may hold a player from another row, so every non-playing row is
			// closed as well as hidden.
			if (indexPostion == position) {
				holder.mVideoViewLayout.setVisibility(View.VISIBLE);
			} else {
				holder.mVideoViewLayout.setVisibility(View.GONE);
				holder.mVideoViewLayout.close();
			}
			holder.tv_start.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                  getNetDatee(listCanteenFixed.get(position).getInbid());
                }
            });
			return v;
		}

		/**
		 * Play-button listener bound to one row's player and position.
		 */
		class MyOnclick implements OnClickListener {

			int position;
			VideoSuperPlayer mSuperVideoPlayer;
			ImageView mPlayBtnView;

			public MyOnclick(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, int position) {
				this.position = position;
				this.mSuperVideoPlayer = mSuperVideoPlayer;
				this.mPlayBtnView = mPlayBtnView;
			}

			@Override
			public void onClick(View v) {
				// Releasing first stops whatever row was playing, so the new row gets the shared
				// player to itself.
				MediaHelp.release();
				indexPostion = position;
				isPlaying = true;
				mSuperVideoPlayer.setVisibility(View.VISIBLE);
				mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), listCanteenFixed.get(position).getInburl(), 0, false);
				mSuperVideoPlayer.setVideoPlayCallback(
						new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, listCanteenFixed.get(position)));
				// Redrawing hides and closes the players in all other rows, since only this
				// position now matches indexPostion.
				MAdapter.this.notifyDataSetChanged();
			}
		}

		/**
		 * Receives close, finish and full-screen events for the row being played, keeping that
		 * row's record for the full-screen request.
		 */
		class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {

			ImageView mPlayBtnView;
			VideoSuperPlayer mSuperVideoPlayer;
			IconBill info;

			public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, IconBill info) {
				this.mPlayBtnView = mPlayBtnView;
				this.info = info;
				this.mSuperVideoPlayer = mSuperVideoPlayer;
			}

			@Override
			public void onCloseVideo() {
				closeVideo();
			}

			@Override
			public void onSwitchPageType() {
				// Full screen opens only from portrait, passing the video URL and current
				// position; onActivityResult then seeks to the position returned.
				if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					Intent intent = new Intent(context, FullVideoActivity.class);
					VideoBean videoBean = new VideoBean(info.getInburl() + "");
					intent.putExtra("video", videoBean);
					intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
					((Activity) context).startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onPlayFinish() {
				closeVideo();
			}

			/**
			 * Resets the play state and hides this row's player directly, without notifying the
			 * adapter, so other rows are not redrawn.
			 */
			private void closeVideo() {
				isPlaying = false;
				indexPostion = -1;
				mSuperVideoPlayer.close();
				MediaHelp.release();
				mPlayBtnView.setVisibility(View.VISIBLE);
				mSuperVideoPlayer.setVisibility(View.GONE);
			}
		}

		/**
		 * Views of one row, kept in its tag so recycled rows skip the lookups.
		 */
		class GameVideoViewHolder {

			private VideoSuperPlayer mVideoViewLayout;
			private ImageView mPlayBtnView;
			private TextView info_title;
			private TextView tv_start;
		}

	}
}
