/*
 * Loads local image files into ImageViews off the calling thread. Each image is decoded at a size
 * derived from the view and kept in an LRU cache bounded by bytes. loadImage posts a cache hit
 * straight to a handler on the calling thread, or queues a task and signals a dedicated looper
 * thread with one message per task. That thread takes a task in FIFO or LIFO order, hands it to a
 * fixed pool, then blocks on a semaphore until a pool slot frees. A finished task caches the
 * bitmap and posts it back, where the view's tag rejects results for an older path. One shared
 * instance is configured by the first getInstance call.
 */
package com.oa8000.common.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageUploadUtil {

	/**
	 * Created lazily by the first loadImage call, so it binds to that thread's Looper, and every
	 * bitmap is set on that thread.
	 */
	private Handler mHandler;
	private LruCache<String, Bitmap> mLruCache;
	private ExecutorService mThreadPool;
	/**
	 * Assigned on LoopThread's own thread; addTask waits on mSemaphore until it exists.
	 */
	private Handler mPoolThreadHander;
	private int mThreadCount = 1;

	/**
	 * 队列的调度方式
	 */
	public enum Type {
		FIFO, LIFO
	}

	private Type mType = Type.LIFO;
	private LinkedList<Runnable> mTasks;
	private Thread mPoolThread;
	/**
	 * Starts with no permits; LoopThread releases one only after assigning mPoolThreadHander.
	 */
	private volatile Semaphore mSemaphore = new Semaphore(0);
	/**
	 * Holds threadCount permits, capping how many decode tasks run at once.
	 */
	private volatile Semaphore mPoolSemaphore;
	private static ImageUploadUtil mInstance;

	private ImageUploadUtil(int threadCount, Type type) {
		init(threadCount, type);
	}

	/**
	 * Defaults to one thread and LIFO; once an instance exists, the arguments of every later
	 * getInstance call are ignored.
	 */
	public static ImageUploadUtil getInstance() {
		if (mInstance == null) {
			synchronized (ImageUploadUtil.class) {
				if (mInstance == null) {
					mInstance = new ImageUploadUtil(1, Type.LIFO);
				}
			}
		}
		return mInstance;
	}

	private void init(int threadCount, Type type) {
		// The looper thread may not have built its handler by the time init returns, which is why
		// addTask waits on mSemaphore.
		mPoolThread = new LoopThread();
		mPoolThread.start();
		//获取运行内存的最大空间
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		//定义LruCache的空间只占获取运行内存空间的1/8
		int cacheSize = maxMemory / 8;
		mLruCache = new ImageLruCache(cacheSize);
		//创建线程池
		mThreadPool = Executors.newFixedThreadPool(threadCount);
		mPoolSemaphore = new Semaphore(threadCount);
		mTasks = new LinkedList<Runnable>();
		mType = type == null ? Type.LIFO : type;
	}

	@SuppressLint("HandlerLeak")
	public void loadImage(String path, ImageView imageView) {
		// set tag
		imageView.setTag(path);
		// UI线程
		if (mHandler == null) {
			mHandler = new SetImageHandler();
		}
		// 从缓存中找图片
		Bitmap bm = getBitmapFromLruCache(path);
		// Even a cache hit goes through mHandler, so it is applied on the handler's thread in
		// message order with the asynchronous results.
		if (bm != null) {
			ImgBeanHolder holder = new ImgBeanHolder();
			holder.bitmap = bm;
			holder.imageView = imageView;
			holder.path = path;
			Message message = Message.obtain();
			message.obj = holder;
			mHandler.sendMessage(message);
		} else {
			addTask(new AddRunable(path, imageView));
		}
	}

	/**
	 * 加载的图片信息
	 */
	private class ImgBeanHolder {
		Bitmap bitmap;
		ImageView imageView;
		String path;
	}

	/**
	 * 将任务添加到任务队列
	 *
	 * @param runnable 加载任务
	 */
	private synchronized void addTask(Runnable runnable) {
		// Blocks only while the looper's handler is still null; after that, tasks are added
		// without waiting.
		try {
			// 请求一个信号量
			if (mPoolThreadHander == null) {
				mSemaphore.acquire();
			}
		} catch (InterruptedException e) {
			// 中断时忽略，继续添加任务
		}
		mTasks.add(runnable);
		// One message per queued task, so each message dispatches exactly one task.
		mPoolThreadHander.sendEmptyMessage(0x110);
	}

	class SetImageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
			ImageView imageView = holder.imageView;
			Bitmap bm = holder.bitmap;
			String path = holder.path;
			// Only the bitmap whose path still matches the view's current tag is shown.
			if (imageView.getTag().toString().equals(path)) {
				imageView.setImageBitmap(bm);
			}
		}
	}

	/**
	 * 按调度方式从任务队列取出一个任务
	 *
	 * @return 任务，调度方式未知时返回null
	 */
	private synchronized Runnable getTask() {
		// FIFO serves the oldest request first; LIFO serves the newest, so with A, B and C
		// waiting, C is decoded first.
		if (mType == Type.FIFO) {
			return mTasks.removeFirst();
		} else if (mType == Type.LIFO) {
			return mTasks.removeLast();
		}
		return null;
	}

	/**
	 * 任务队列类
	 */
	private class AddRunable implements Runnable {
		String path;
		ImageView imageView;

		public AddRunable(String path, ImageView imageView) {
			this.path = path;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// 加载图片
			// 根据ImageView的大小
			ImageSize imageSize = getImageViewWidth(imageView);
			int reqWidth = imageSize.width;
			int reqHeight = imageSize.height;
			Bitmap bitmap = decodeSampledBitmapFromResource(path, reqWidth, reqHeight);
			// 将图片添加到缓存
			addBitmapToLruCache(path, bitmap);
			ImgBeanHolder holder = new ImgBeanHolder();
			// Reading back from the cache returns a bitmap already stored for this path, if there
			// is one. If decoding failed and nothing is cached, null is sent and
			// setImageBitmap(null) clears the view.
			holder.bitmap = getBitmapFromLruCache(path);
			holder.imageView = imageView;
			holder.path = path;
			Message message = Message.obtain();
			message.obj = holder;
			// 通知更新界面
			mHandler.sendMessage(message);
			// Returning the permit unblocks PoolThreadHandler so it can dispatch the next task.
			mPoolSemaphore.release(); // 增加一个信号量给线程锁
		}
	}

	/**
	 * 线程池线程
	 */
	private class PoolThreadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// 线程池去取出一个任务进行执行
			mThreadPool.execute(getTask());
			try {
				mPoolSemaphore.acquire(); // 线程池取出来一个将销毁一个
			} catch (InterruptedException e) {
				// 中断时忽略
			}
		}
	}

	private class ImageLruCache extends LruCache<String, Bitmap> {

		public ImageLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Byte size of the pixels, for example 1000 by 800 at 4 bytes a pixel gives 4000 times
			// 800, which is 3,200,000.
			return value.getRowBytes() * value.getHeight();
		}
	}

	/**
	 * 获取单例
	 *
	 * @return 单例
	 */
	public static ImageUploadUtil getInstance(int threadCount, Type type) {

		if (mInstance == null) {
			synchronized (ImageUploadUtil.class) {
				if (mInstance == null) {
					mInstance = new ImageUploadUtil(threadCount, type);
				}
			}
		}
		return mInstance;
	}

	class LoopThread extends Thread {
		@Override
		public void run() {
			// prepare must run before the handler is created so that PoolThreadHandler binds to
			// this thread's Looper.
			Looper.prepare();
			mPoolThreadHander = new PoolThreadHandler();
			// Released only after the handler field is set, so a waiting addTask never sees it
			// null.
			mSemaphore.release();
			Looper.loop();
		}
	}

	private class ImageSize {
		int width;
		int height;
	}

	/**
	 * 根据ImageView获得适当的壓缩的寬和高
	 *
	 * @param imageView 目标控件
	 * @return 宽和高
	 */
	@SuppressLint("NewApi")
	private ImageSize getImageViewWidth(ImageView imageView) {
		ImageSize imageSize = new ImageSize();
		final DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Width falls back through the measured width, unless WRAP_CONTENT, then the declared
		// layout width, maxWidth and the screen width. For example, WRAP_CONTENT with maxWidth 300
		// skips the first two and gives 300.
		int width = 0;
		// imageView.getWidth();获取imageView在layout中实际宽度(即实际宽度包括padding)
		if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) { // 表示WidthMeasureSpec的SpecMode为UNSPECIFIED未指定尺寸,这种情况比较多见
			width = 0;
		} else {
			width = imageView.getWidth();
		}
		if (width <= 0) { // 如果上面方法行不通
			// MATCH_PARENT and WRAP_CONTENT are negative constants, so only an explicit pixel
			// width passes the next check.
			width = layoutParams.width;// 获得imageView在父容器passing layout中声明的宽度(有可能是match_parent之类且值为负值或有可能为精确的PX值)
		}
		if (width <= 0) { // 如果上面方法行不通
			width = getImageViewFieldValue(imageView, "mMaxWidth");// 获得ImageView中声明的最大宽度值(maxWidth)
		}
		if (width <= 0) { // 如果上面方法行不通
			width = displayMetrics.widthPixels;// 获得屏幕宽度
		}
		// Height uses the same fallback chain as width.
		int height = 0;
		// imageView.getHeight();获取imageView在layout中实际高度(即实际高度包括padding)
		if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) { // 表示HeightMeasureSpec的SpecMode为UNSPECIFIED未指定尺寸,这种情况比较多见
			height = 0;
		} else {
			height = imageView.getHeight();
		}
		if (height <= 0) { // 如果上面方法行不通
			height = layoutParams.height;// 获得imageView在父容器passing	layout中声明的宽度(有可能是match_parent之类且值为负值或有可能为精确的PX值)
		}
		if (height <= 0) { // 如果上面方法行不通
			height = getImageViewFieldValue(imageView, "mMaxHeight");// 获得ImageView中声明的最大高度值(maxHeight)
		}
		if (height <= 0) { // 如果上面方法行不通
			height = displayMetrics.heightPixels;// 获得屏幕高度
		}
		imageSize.width = width;
		imageSize.height = height;
		return imageSize;
	}

	private Bitmap getBitmapFromLruCache(String key) {
		return mLruCache.get(key);
	}

	private void addBitmapToLruCache(String key, Bitmap bitmap) {
		if (getBitmapFromLruCache(key) == null) {
			if (bitmap != null) mLruCache.put(key, bitmap);
		}
	}

	/**
	 * 根据获得的隐式计算尺寸来压缩图像，因为图像是保持原始比例的
	 *
	 * @param options 已解析出原图尺寸的选项
	 * @param reqWidth 需要的宽度
	 * @param reqHeight 需要的高度
	 * @return inSampleSize
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的宽度
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		// Only the width ratio sets the factor, and only when both sides exceed the request. For a
		// 1000 by 800 request, 4000 by 3000 gives 4, 1500 by 1000 gives 1.5 rounded to 2, and 1500
		// by 700 stays 1.
		if (width > reqWidth && height > reqHeight) { // 源图片宽度和高度都大于指定的宽度和高度
			float ratio = (float) width / (float) reqWidth; // 先计算出源图片宽度和指定宽度的比例
			inSampleSize = Math.max(Math.round(ratio), Math.round(ratio));
		}
		return inSampleSize;
	}

	/**
	 * 根据图片需要显示的宽和高对图片进行压缩
	 *
	 * @param path 图片路径
	 * @param width 显示宽度
	 * @param height 显示高度
	 * @return 压缩后的图片，内存不足时返回null
	 */
	private Bitmap decodeSampledBitmapFromResource(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;// 告诉系统发现内存不够时，释放图片所占用的内存
		// 获得图片的宽和高，但不通过加载图片到内存，如果通过加载到内存，会导致内存不够
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set this call allocates no pixels; it only fills outWidth and
		// outHeight for the sample size.
		BitmapFactory.decodeFile(path, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, width, height);
		// 使用获得到的InSampleSize再次解析图片
		options.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try {
			// An OutOfMemoryError here leaves bitmap null, which addBitmapToLruCache then skips.
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError outofmemory) {
			// 内存不够时返回null
		}
		return bitmap;
	}

	/**
	 * 反射获得ImageView设置的最大宽度和高度
	 *
	 * @param object ImageView对象
	 * @param fieldName 字段名
	 * @return 字段值，无效时返回0
	 */
	private static int getImageViewFieldValue(Object object, String fieldName) {
		// Returns 0 when reflection fails or the value is not positive; Integer.MAX_VALUE is also
		// treated as not set.
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true); // 忽略权限
			int fieldValue = (Integer) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			// 反射失败时返回0
		}
		return value;
	}
}
