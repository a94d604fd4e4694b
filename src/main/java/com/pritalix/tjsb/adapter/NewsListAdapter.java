/*
 * Feeds a news list whose optional first row is a swipeable image header. getCount adds one row
 * for the header when imgItemList is non-empty, and getView then shifts every later row back by
 * one into list. setTopImgList builds the header view once, and it is cached in topConvertView.
 * Its pages show images fetched by the shared ImageLoader, and pageIndex, updated by
 * PagerChangeListener, decides which indicator dot is highlighted. Tapping a header page sends a
 * message with what 1 and the NewsData to the handler passed to the constructor.
 */
package com.pritalix.tjsb.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pritalix.tjsb.R;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.NewsData;
import com.pritalix.tjsb.widget.GalleryViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private Context ctx;	
	public Handler mHandler = new Handler();
	List<NewsData> list;
	List<NewsData> imgItemList;
	RelativeLayout rl_top;
	Handler handler;
	boolean hasTopFirst = false;
	
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ImageLoadingListener animateFirstListener;
	
	public NewsListAdapter(Context context,Handler handler) {
		ctx = context;
		list = new ArrayList<NewsData>();
		imgItemList = new ArrayList<NewsData>();
		this.handler = handler;
		
		// Initializes the process-wide ImageLoader singleton with its default configuration each
		// time an adapter is built.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(ctx));
		animateFirstListener = new AnimateFirstDisplayListener();
		
		// The news_list_icon drawable is shown while loading, for an empty URI and on failure.
		// Loaded images are cached in memory and on disc and drawn with a corner radius of 4.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.news_list_icon)
				.showImageForEmptyUri(R.drawable.news_list_icon)
				.showImageOnFail(R.drawable.news_list_icon)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(4))
				.build();
		
	}
	
	public List<NewsData> getAllItem() {
		return list;
	}
	
	/**
	 * Also clears the header items and hasTopFirst, so the next getView treats the list as
	 * headerless until a new header list is set.
	 */
	public void clear() {
		if(list != null && list.size() > 0)
			list.clear();
		if(imgItemList != null && imgItemList.size() > 0)
			imgItemList.clear();
		hasTopFirst = false;
		notifyDataSetChanged();
	}
	
	public void reDataSetChanged() {
		notifyDataSetChanged();
	}
	
	public int getCount() {
		int listLength = (list == null ? 0 : list.size());
		// Example: 10 news items and 3 header images give 11 rows; row 0 is the header and row 5
		// shows list item 4.
		listLength		+= (imgItemList == null || imgItemList.size() == 0 ? 0 : 1);
		return listLength;
	}
	
	public void setList(List<NewsData> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	int pageIndex = 0;
	private View topConvertView;
	/**
	 * Drops the cached header view and restarts at page 0, so the header is rebuilt from the new
	 * items on the next getView for row 0. This method does not notify, so the list redraws only
	 * after a later call such as reDataSetChanged or addList.
	 */
	public void setTopFirstData(List<NewsData> imgItemList) {
		hasTopFirst = false;
		topConvertView = null;
		pageIndex = 0;
		this.imgItemList = imgItemList;
		Log.v("test","this.imgItemList:" + this.imgItemList.size());
	}
	
	public void addList(List<NewsData> list) {
		this.list.addAll(list);
		notifyDataSetChanged(); 
	}
	
	public void addItem(NewsData item) {
		if(item != null) {
			list.add(item);
			notifyDataSetChanged();
		}
	}
	
	public void delItem(NewsData item) {
		if(item != null) {
			list.remove(item);
			notifyDataSetChanged();
		}
	}
	
	public Object getItem(int position) {
		if(position > getCount() || position < 0)
			return null;
		return list.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder {
		public TextView title;
		public TextView item_date;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Once set, this stays true until clear or setTopFirstData resets it. It decides the -1
		// offset below.
		if(imgItemList != null && imgItemList.size() > 0) hasTopFirst = true;
		
		NewsData item = null;
		
		// The header reuses the cached topConvertView and ignores the recycled convertView passed
		// in.
		if(position == 0 && imgItemList != null && imgItemList.size() > 0) {
			if(topConvertView == null) {
				topConvertView = LayoutInflater.from(ctx).inflate(R.layout.news_viewpager, null);
				rl_top = (RelativeLayout)topConvertView.findViewById(R.id.rl_top);
				GalleryViewPager viewpager = (GalleryViewPager)topConvertView.findViewById(R.id.viewpager);
				LinearLayout ll_pager_index = (LinearLayout)topConvertView.findViewById(R.id.ll_pager_index);
				setTopImgList(imgItemList,viewpager,ll_pager_index);
			}
			convertView = topConvertView;
		} else {
			if(list != null && list.size() > 0) {
				
				if(hasTopFirst)	item = list.get(position - 1);
				else item = list.get(position);
				
				ViewHolder holder = null;
				// The header view carries no tag. If it is handed back as convertView for a news
				// row, this check inflates a fresh row instead of casting it.
				if (convertView == null || convertView.getTag() == null) {
					convertView = LayoutInflater.from(ctx).inflate(R.layout.item_newslist, null);
					holder = new ViewHolder();
					
					holder.title = (TextView)convertView.findViewById(R.id.item_title);
					holder.item_date = (TextView)convertView.findViewById(R.id.item_date);
					
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				if(item != null) {
					holder.title.setText(item.title);
					holder.item_date.setText(item.pushdate);
				}
			}
		}
		
		return convertView;
	}
	
	private static final int		TOP_IMG_WIDTH = 800;
	private static final int		TOP_IMG_HEIGHT = 430;
	
	/**
	 * Inflates one page per header item and loads each image by appending item.img to a fixed base
	 * address. It sizes the pager once, on the first item, to the full screen width; the cast used
	 * to read the screen metrics requires the context to be an Activity. It then installs the
	 * pager adapter, restores pageIndex and draws the indicator dots.
	 */
	void setTopImgList(List<NewsData> imgItemList,ViewPager viewpager,LinearLayout ll_pager_index) {
		viewpager.removeAllViews();
		List<View> listViews = new ArrayList<View>();
		if(imgItemList != null && imgItemList.size() > 0) {
			LayoutInflater factory = LayoutInflater.from(ctx);
			rl_top.setVisibility(View.VISIBLE);
			boolean isViewPageLayoutReset = false;
			for(NewsData item : imgItemList) {
				
				RelativeLayout view = (RelativeLayout) factory.inflate(R.layout.item_news_top_images, null);
				ImageView imageView = (ImageView)view.findViewById(R.id.item_icon);
				TextView title = (TextView)view.findViewById(R.id.item_title);
				title.setText(item.title);
				
				
				Log.v("test","item.img:" + item.img);
				imageLoader.displayImage("http://images.example/" + item.img, imageView, options);
				
				view.setOnClickListener(new ItemClick(item));
				listViews.add(view);
				
				if(!isViewPageLayoutReset) {
					int preferWidth = getPreferImgWidth((Activity)ctx);
					int preferHeight = getPreferImgHeight(preferWidth);
					viewpager.setLayoutParams(new RelativeLayout.LayoutParams(preferWidth, preferHeight));
					
					isViewPageLayoutReset = true;
				}
			}
			viewpager.setAdapter(new ViewPagerAdapter(listViews));
			viewpager.setCurrentItem(pageIndex);
			viewpager.setOnPageChangeListener(new PagerChangeListener(imgItemList,ll_pager_index));
			
			setPagerIndexImg(imgItemList,ll_pager_index);
		} else rl_top.setVisibility(View.GONE);
	}
	
	class ItemClick implements View.OnClickListener {
		NewsData info;
		public ItemClick(NewsData info) {this.info = info;}

		@Override
		public void onClick(View v) {
			// Without a network connection, the tap shows the dialog_net_error toast and sends
			// nothing.
			if(Function.isNetAvailable(ctx)) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = info;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(ctx, ctx.getString(R.string.dialog_net_error), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Keeps the 800:430 aspect ratio using integer steps. For a 1080-pixel screen: 1080*100/800 =
	 * 135, 135*430 = 58050, and 58050/100 = 580.
	 */
	private int getPreferImgHeight(int screenW) {
		// 按比例缩放
		int destH = screenW * 100 / TOP_IMG_WIDTH * TOP_IMG_HEIGHT / 100;
		return destH;
	}
	
	private int getPreferImgWidth(Activity ctx) {
		DisplayMetrics metric = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}
	
	/**
	 * Draws dots only when there are two or more images, each dot followed by a 10-pixel-wide
	 * spacer. The dot at pageIndex gets page_index and the rest get page_index_d.
	 */
	void setPagerIndexImg(List<NewsData> list,LinearLayout ll_pager_index) {
		ll_pager_index.removeAllViews();
		if(list != null && list.size() > 1) {
			
			for (int i = 0; i < list.size(); i++) {
				ImageView iv = new ImageView(ctx);
				iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				if(i == pageIndex) iv.setBackgroundResource(R.drawable.page_index);
				else iv.setBackgroundResource(R.drawable.page_index_d);
				
				ll_pager_index.addView(iv);
				View _space_view = new View(ctx);
				_space_view.setLayoutParams(new ViewGroup.LayoutParams(10, 0));
				ll_pager_index.addView(_space_view);
			}
		}
	}
	
	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The URI list is
	 * static and synchronized, so every adapter shares it across threads.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	public class PagerChangeListener implements ViewPager.OnPageChangeListener {
		LinearLayout ll_pager_index;
		List<NewsData> _list;
		public PagerChangeListener(List<NewsData> list,LinearLayout ll_pager_index){
			_list = list;
			this.ll_pager_index = ll_pager_index;
		}
		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageSelected(int position) {
			// Stores the page in the adapter's pageIndex and redraws all the dots, so the
			// highlighted dot follows the swipe.
			pageIndex = position;
			
			Log.v("test","list.size:" + _list.size());
			Log.v("test","list.pageIndex:" + pageIndex);
			setPagerIndexImg(_list,ll_pager_index);
		}
	}
}
