package com.oa8000.main.chat.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.main.chat.ui.ChatTalkActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the legacy chat: face tables, where a conversation keeps its images and voice,
 * camera / album / contacts intents, date checks of the message list and splitting a text into
 * mail, phone and face pieces.
 */
public class ChatUtil {

    public static final int REQUEST_PICK_PHOTO = 10001;
    public static final int REQUEST_TAKE_PHOTO = 10002;
    private static final String VOICE_FILE = "voice.amr";
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern PHONE = Pattern.compile("\\d{7,13}");
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static Context context;

    /** Face key ("[smiley_3]") to drawable id of the face set in use. */
    public static Map<String, Integer> mapFace = new LinkedHashMap<>();
    /** Drawable name ("smiley_3") to face key, Chinese and English sets in use. */
    public static Map<String, String> mapChinese = new LinkedHashMap<>();
    public static Map<String, String> mapEnglish = new LinkedHashMap<>();
    /** The face sets by name ("face1", "face2"). */
    public static Map<String, Map<String, Integer>> mapFaceSelect = new LinkedHashMap<>();
    public static Map<String, Map<String, String>> mapChineseSelect = new LinkedHashMap<>();
    public static Map<String, Map<String, String>> mapEnglisthSelect = new LinkedHashMap<>();

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /** Builds the face sets from the drawables smiley_0, smiley_1, ... that the app holds. */
    public static void loadFace(Context c) {
        setContext(c);
        Map<String, Integer> faces = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (int i = 0; ; i++) {
            int id = c.getResources().getIdentifier("smiley_" + i, "drawable", c.getPackageName());
            if (id == 0) {
                break;
            }
            String key = "[smiley_" + i + "]";
            faces.put(key, id);
            names.put("smiley_" + i, key);
        }
        for (String set : new String[]{"face1", "face2"}) {
            mapFaceSelect.put(set, faces);
            mapChineseSelect.put(set, names);
            mapEnglisthSelect.put(set, names);
        }
        mapFace = faces;
        mapChinese = names;
        mapEnglish = names;
    }

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Folder of one conversation's images and voice, without a trailing "/". */
    public static String getImageOrVoicPath(String otherId) {
        File dir = new File(baseDir(), "chat/" + App.UserId() + "/" + otherId);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Where pictures saved from the image viewer go. */
    public static String returnSaveImagePath() {
        File dir = new File(baseDir(), "images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static File baseDir() {
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        return dir == null ? new File(System.getProperty("java.io.tmpdir")) : dir;
    }

    /** The voice recording of a conversation. */
    public static String getAmrPathByChat(String otherId) {
        return getImageOrVoicPath(otherId) + "/" + VOICE_FILE;
    }

    /** Size in bytes of fileName in the conversation's folder (null: the voice recording), 0 if absent. */
    public static long getAmrSizeByChat(String otherId, String fileName) {
        File file = fileName == null ? new File(getAmrPathByChat(otherId)) : new File(getImageOrVoicPath(otherId), fileName);
        return file.exists() ? file.length() : 0;
    }

    /** A name unique enough for a new file: the time in milliseconds and three random digits. */
    public static String gainedNo() {
        return System.currentTimeMillis() + String.format(Locale.ROOT, "%03d", new Random().nextInt(1000));
    }

    /** Saves bitmap as JPEG in the conversation's folder, under fileName with its extension made ".jpg"; a failed write leaves no file. */
    public static void saveBmpToSd(Bitmap bitmap, String fileName, int quality, String otherId) {
        if (bitmap == null || fileName == null) {
            return;
        }
        String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        File file = new File(getImageOrVoicPath(otherId), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG could not be written: " + file);
            }
        } catch (Exception e) {
            file.delete();
        }
    }

    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    public static void takePhoto(Activity activity, String path, String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(activity, new File(path, fileName)));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** File path of a picked document: file: uris directly, content: uris through the media DATA column. */
    public static String getPath(Context c, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = c.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void call(String phone, TelephonyManager telephonyManager, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void addContact(String phone, String name, TelephonyManager telephonyManager, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        if (name != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }
        activity.startActivity(intent);
    }

    /** Opens the contact contactId for editing with phone added. */
    public static void editContact(Activity activity, String phone, String contactId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        Intent intent = new Intent(Intent.ACTION_EDIT, uri);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        activity.startActivity(intent);
    }

    public static boolean checkSameDayTime(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        return format.format(a).equals(format.format(b));
    }

    /** True when from lies within the seven days before to. */
    public static boolean checkDayTimeInSeven(Date from, Date to) {
        if (from == null || to == null) {
            return false;
        }
        long diff = to.getTime() - from.getTime();
        return diff >= 0 && diff < 7L * 24 * 60 * 60 * 1000;
    }

    public static String getWeekName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
    }

    /** Splits text into pieces, each mail address a piece of its own. */
    public static List<String> checkEmail(String text) {
        List<String> in = new ArrayList<>();
        in.add(text == null ? "" : text);
        return split(in, EMAIL);
    }

    /** Splits the pieces further, each phone number a piece of its own. */
    public static List<String> checkPhoneNumber(List<String> pieces) {
        return split(pieces, PHONE);
    }

    /** Splits the pieces further, each face key ("[...]") a piece of its own. */
    public static List<String> checkFace(List<String> pieces) {
        return split(pieces, FACE);
    }

    private static List<String> split(List<String> pieces, Pattern pattern) {
        List<String> out = new ArrayList<>();
        for (String piece : pieces) {
            if (EMAIL.matcher(piece).matches() || (pattern != EMAIL && PHONE.matcher(piece).matches())) {
                out.add(piece);
                continue;
            }
            Matcher m = pattern.matcher(piece);
            int last = 0;
            while (m.find()) {
                if (m.start() > last) {
                    out.add(piece.substring(last, m.start()));
                }
                out.add(m.group());
                last = m.end();
            }
            if (last < piece.length()) {
                out.add(piece.substring(last));
            }
        }
        return out;
    }

    /** Shows text in view with faces drawn and mail addresses, phone numbers and web links clickable. */
    public static void getURLContent(TextView view, Context c, ChatTalkActivity activity, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher m = FACE.matcher(spannable);
        while (m.find()) {
            Integer id = mapFace.get(m.group());
            if (id != null) {
                spannable.setSpan(new ImageSpan(c, id), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(spannable);
        Linkify.addLinks(view, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
    }
}
