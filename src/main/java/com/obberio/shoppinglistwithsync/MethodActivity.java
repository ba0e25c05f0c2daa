/*
 * Shows the current shopping list as checkboxes built from the newline-separated text that
 * ListDbHelper stores, and draws a line carrying "(done)" checked and struck through. List edits
 * go through the inner SyncController. When no list mask is stored, the controller rewrites that
 * text locally and calls refreshList. Otherwise it builds a GET URL for the sync server and starts
 * a task with it, while FetchTask holds the shared request code: fetch the URL, parse the reply
 * status into syncState, store the returned text and redraw through refreshList. onCreate must run
 * first, because it assigns prefs, dbHelper, database, the drawer promo views, adTimer, sync and
 * scanner, which later methods use without checks; onResume then refreshes the list and the promo.
 * The activity also starts speech input and QR scanning, reads both results in onActivityResult,
 * and decides when ads appear.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.mikepenz.iconics.typeface.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Основная view приложения.<br/>
 */

public class MethodActivity extends AppCompatActivity
{
    //Отметка источника запросов к API
    public static String apiSource = "v3";

    //AdMob
    InterstitialAd mInterstitialAd;


    //SQL
    ListDbHelper dbHelper;
    /**
     * Readable handle opened in onCreate; in this file it is queried only by OpenListLists to read
     * list names.
     */
    SQLiteDatabase database;

    //Drawer
    Drawer drawer = null;

    //DialogWin
    Dialog speechDialog;
    /**
     * Recognizer matches stored by onActivityResult for request 1234 and shown through an
     * ArrayAdapter in speechDialog.
     */
    ArrayList<String> speechResults;
    ListView speechList;
    /**
     * Holds the dialog returned by show() in OpenListLists, so the dialog stays reachable after
     * that method returns.
     */
    AlertDialog listsDialog;
    /**
     * Last dialog built by showSyncDialog; the syncConnectList, syncDeleteList,
     * syncDisconnectList, syncShareList and syncScanCode handlers dismiss it, so showSyncDialog
     * must have run before any of them.
     */
    AlertDialog syncDialog;

    //scanner
    IntentIntegrator scanner;

    /**
     * Private "InMemory" preferences opened in onCreate; keys used here are settings_font_size,
     * update_memory_version, first_start and sync.mask.
     */
    private SharedPreferences prefs;

    //prefs
    private int updateVersion = 1;
    /**
     * The same id registers the channel in createNotificationChannel and builds the notification
     * in showUpdateNotification, so on Android O and later the notification is posted to the
     * registered channel.
     */
    private String NOTIFICATION_CHANNEL_ID = "shopping_notyf";

    //New Toolbar menu
    private Menu optionsMenu;

    /**
     * Assigned near the end of onCreate; refreshList dereferences it through updateSyncIcon, so no
     * redraw may happen before onCreate has finished.
     */
    SyncController sync;

    //Prefs
    int textSizeLevel;
    /**
     * Gate for interstitials in maybeShowAd, created in onCreate with this activity.
     */
    private AdTimer adTimer;

    /**
     * Reread on every refreshList, so a font-size change saved in settings shows up on the next
     * redraw without restarting the activity.
     */
    private void loadTextSizeLevel()
    {
        // Defaults to 1 when unset. The value is a setting index that SettingsActivity.toTextSize
        // turns into a size.
        textSizeLevel = prefs.getInt("settings_font_size", 1);

    }

    /**
     * Rebuilds the whole screen from the database and does no network work, so task completions
     * and every local-mode edit can call it.
     */
    final void refreshList()
    {
        //Показать все элементы
        updateTitle();
        // If the options menu does not exist yet, this schedules a retry instead of setting the
        // icon.
        sync.updateSyncIcon();
        //разобрать найденные записи
        String[] lines = splitLines(dbHelper.getListContent());

        // Loaded before renderItems because renderItems applies textSizeLevel to each checkbox.
        loadTextSizeLevel();

        renderItems(lines);
    }

    /**
     * Called from onCreate on the first launch; any failure while building the WebView or the
     * dialog is swallowed, so no help is shown but the activity keeps running.
     */
    final void showHelp()
    {
        //Показать справку
        try
        {

            // The asset file name comes from a string resource, so each locale can point to its
            // own help page.
            String webData = getString(R.string.help_file);
            WebView wv = new WebView(this);
            wv.getSettings().setDefaultTextEncodingName("utf-8");
            wv.loadUrl("file:///android_asset/" + webData);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setView(wv);
            dialog.setPositiveButton("OK", null);
            AlertDialog helpDialog = dialog.create();
            helpDialog.show();
            // AlertDialog.getButton returns the button only once the dialog has been created and
            // shown, which is why the colour is set after show().
            helpDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorDIalogButton));


        } catch (Exception e)
        {
        }

    }


    /**
     * Fills the drawer promo views from resources found by name with a numeric suffix;
     * getIdentifier returns 0 for a missing name, and the resulting exception from setText is
     * caught, which leaves the click listeners unset.
     */
    private void showCrossPromo()
    {
        //Реклама перекрестного продвижения
        try
        {
            // Fixed at 11, so the lookups use the names ad_icon11, ad_name11 and ad_disc11, and
            // the switch below takes only its case 11.
            int app = 11;
            int resId = getResources()
                    .getIdentifier("ad_icon" + app, "drawable", getPackageName());
            int resName = getResources()
                    .getIdentifier("ad_name" + app, "string", getPackageName());
            int resDesc = getResources()
                    .getIdentifier("ad_disc" + app, "string", getPackageName());

            adIcon.setImageResource(resId);
            adName.setText(resName);
            adDescription.setText(resDesc);

            // Maps the same index to the package name stored in selectedPackage.
            switch (app)
            {
                case 1:
                    selectedPackage = "com.example.anekdot";
                    break;
                case 2:
                    selectedPackage = "com.example.childpoem";
                    break;
                case 3:
                    selectedPackage = "ru.example.controlyourself";
                    break;
                case 4:
                    selectedPackage = "com.example.hidecarnumber";
                    break;
                case 5:
                    selectedPackage = "com.example.miningman";
                    break;
                case 6:
                    selectedPackage = "ru.example.mnpchecker";
                    break;
                case 7:
                    selectedPackage = "ru.example.duck";
                    break;
                case 8:
                    selectedPackage = "com.example.sportstimer";
                    break;
                case 9:
                    selectedPackage = "com.example.statuses";
                    break;
                case 10:
                    selectedPackage = "com.example.tabatatimernoweb";
                    break;
                case 11:
                    selectedPackage = "ru.example.shoppinglistpro";
                    break;

            }

            // The same listener type goes on the icon, the name and the description, so a tap on
            // any of the three acts the same way.
            adIcon.setOnClickListener(new AdIconClickListener(this));

            adName.setOnClickListener(new AdIconClickListener(this));

            adDescription.setOnClickListener(new AdIconClickListener(this));

        } catch (Exception e)
        {

        }
    }

    /**
     * Null until showCrossPromo has run, which first happens in onResume.
     */
    String selectedPackage;

    /**
     * Called from onResume, so returning to the activity always asks SyncController for fresh
     * content.
     */
    private void refreshSync()
    {   //Работы для аккаунта синхронизации
        //Отправить запрос на обновление

        sync.refresh();
    }

    /**
     * On API levels below 26 this does nothing, and NotificationCompat ignores the channel id
     * there. Registering the same id again does not create a second channel.
     */
    private void createNotificationChannel()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = getString(R.string.whatnews);
            String description = getString(R.string.whatnews);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name,
                    importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(
                    NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The title comes from the current list's name in the database and is reset on every
     * refreshList.
     */
    private void updateTitle()
    {
        //Установить заголовок активити
        String listname = dbHelper.getListName();

        setTitle(listname);
    }

    /**
     * An empty list mask means the list is not connected, so the create layout is shown. Otherwise
     * the exist layout shows the translated syncState and a QR code of the share code.
     */
    final void showSyncDialog()
    {
        //Диалог синхронизации: создание или состояние подключенного списка
        if (dbHelper.getListMask().equals(""))
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setView(getLayoutInflater().inflate(R.layout.sync_create, null));
            syncDialog = dialog.create();
            syncDialog.show();
        } else
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.sync_exist, null);
            dialog.setView(view);
            TextView status = view.findViewById(R.id.textViewStatus);
            status.setText(sync.getStateText());
            // The background is the primary colour only when the translated state equals the "ok"
            // text, and red for anything else. For example, a syncState of "103" becomes the
            // access-denied text and gets red.
            status.setBackgroundColor(status.getText().toString().equals(getString(R.string.sync_err_ok))
                    ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.RED);
            // The "107" text is then repainted with the warning colour, which overrides the red
            // set just above.
            if (status.getText().toString().equals(getString(R.string.sync_err_one_client)))
            {
                status.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWarn));
            }
            syncDialog = dialog.create();
            syncDialog.show();

            //QR-код для подключения к списку
            try
            {
                BarcodeEncoder encoder = new BarcodeEncoder();
                // The QR content is listmask@permissionmask, the same form that connectByCode
                // splits after a scan.
                String code = sync.getShareCode();
                Display display = getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // The shorter screen side limits the code so that it fits in both orientations.
                int minSide = point.x > point.y ? point.y : point.x;
                // A quarter of the width is taken off. On 1080x1920: minSide 1080, size
                // 1080-270=810. On 1920x1080: minSide 1080, size 1080-480=600.
                int size = minSide - (int) (point.x * 0.25);
                // An encoding or lookup failure is swallowed, and the dialog then shows without an
                // image.
                Bitmap bitmap = encoder.encodeBitmap(code, BarcodeFormat.QR_CODE, size, size);
                ((ImageView) syncDialog.findViewById(R.id.qr_result)).setImageBitmap(bitmap);
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * Fires only when the stored version differs from updateVersion. With stored 1 and
     * updateVersion 1 nothing happens; raising updateVersion to 2 shows the note once and then
     * stores 2. On a fresh install onCreate writes the current version first, so no note appears.
     */
    private void showUpdateNotification()
    {
        //Уведомление о новинках после обновления
        if (prefs.getInt("update_memory_version", 1) != updateVersion)
        {
            // The channel must exist before notify on API 26 and later, or the notification would
            // not be posted there.
            createNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(getString(R.string.whatnews));
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(getString(R.string.news1) + "\n" + getString(R.string.news2));
            builder.setStyle(style);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            // Id 0 is fixed, so a later news notification replaces an earlier one instead of
            // stacking.
            NotificationManagerCompat.from(this).notify(0, builder.build());
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("update_memory_version", updateVersion);
            ed.apply();
            StatReporter.sendStat("show_news_noty", this);
        }
    }

    /**
     * The sync server's base URL: the system property "shoppinglist.sync.url", by default the
     * app's server.
     */
    static String syncUrl()
    {
        // Read once when a SyncController is built, because baseUrl is a field initialiser; a
        // property set afterwards does not change an existing controller.
        return System.getProperty("shoppinglist.sync.url", "https://sync.example/api/shoppinglists/");
    }

    /**
     * Inner class that reads and writes the activity's dbHelper, prefs and menu directly. Each
     * public action checks the stored list mask: empty means local-only editing plus refreshList,
     * and otherwise the action builds a server URL and starts a task constructed with this
     * controller and the needed arguments. Most remote edits first request the whole list with
     * get=1, and the edit itself is given to the task.
     */
    public class SyncController
    {
        //"Контроллер" для синхронизации

        //Класс для выполнения операций с синхронизируемым списком
        //Фактически является прослойкой между UI и синхроном


        //Строка-константа, базовый путь к сайту.
        private String baseUrl = syncUrl();

        //Последнее проверенное состояние синхронизации
        public String syncState = "";


        /**
         * Locally, the regex deletes from "(done)" to the end of its line, because "." does not
         * cross a newline. "milk\n(done)bread\neggs" becomes "milk\n\neggs", and splitLines later
         * turns that into milk and eggs.
         */
        public void clearChecked()//Удалить отл.
        {
            //Публичное действие: удалить все отмеченные записи

            //Есть подключение к онлайн-списку?
            if (dbHelper.getListMask().equals(""))
            {
                //Локальный режим
                //Скачать список, привести в нужный формат, затем сохранить его
                String handle = dbHelper.getListContent();

                //Фильтр
                handle = handle.replaceAll("\\(done\\).*", "");

                //Загрузить в БД
                dbHelper.setListContent(handle);

                //Обновить вид
                refreshList();
                return;
            }


            // Remote mode sends get=1 with both masks; ClearCheckedTask receives only the
            // controller and the URL.
            String listMask = dbHelper.getListMask();
            String permissionMask = getPermissionMask();
            String url = baseUrl + "?get=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + permissionMask;
            url += "&src=" + apiSource;

            // Загрузить записи из базы
            new ClearCheckedTask(this).execute(url);
        }

        /**
         * Every line equal to from is replaced, so duplicates all change. The list is rewritten
         * with one newline after each line, and empty lines are gone because splitLines removed
         * them. It does not redraw; replaceItem calls refreshList afterwards.
         */
        final void replaceItemLocal(String from, String to)
        {
            //Локальное действие:
            //Заменить строку from на to

            //Скачать список, привести в нужный формат, затем сохранить его
            String[] lines = splitLines(dbHelper.getListContent());

            int len = lines.length;

            StringBuilder cache = new StringBuilder();

            // Проверить каждый элемент массива
            for (int i = 0; i < len; i++)
            {

                //В этот момент находимся на строке from
                if (lines[i].equals(from)) lines[i] = to;

                // Each line, including the last, gets a trailing newline. The extra empty tail is
                // harmless because splitLines and renderItems drop empty lines.
                cache.append(lines[i] + "\n");
            }
            //Загрузить в БД
            dbHelper.setListContent(cache.toString());


        }

        /**
         * Toggles the marker on the line matching content. For content "bread", with lines milk
         * and bread, "bread" is written back as "(done)bread". For content "(done)bread", the
         * first test compares "bread" with "(done)bread" and fails, the line equals content, so
         * the else branch writes "bread". Lines that match neither are copied unchanged.
         */
        final void toggleItemLocal(String content)
        {
            //считываем данные из базы
            String[] lines = splitLines(dbHelper.getListContent());

            // content is changed once a match is found, so lines after the match are compared
            // against the new value.
            int len = lines.length;

            //cache
            StringBuilder cache = new StringBuilder();

            //поиск совпадений
            for (int i = 0; i < len; i++)
            {
                //Найден нужный элемент?
                if (content.replace("(done)", "").equals(lines[i]))
                {
                    //Отметить
                    content = content.replace(content, "(done)" + content);
                    //Поправить пробелы
                    content = content.trim();
                    // Перезаписать список с изменением
                    cache.append(content);
                } else if (!content.equals(lines[i])) cache.append(lines[i]);
                else
                {   //Если строка уже содержит (done), значит надо убрать отметку

                    //убрать отображение
                    content = content.replace("(done)", "");
                    //Поправить пробелы
                    content = content.trim();
                    // Перезаписать список с изменением
                    cache.append(content);
                }

                // One newline after every line keeps the order and count of lines, except for
                // empty lines that splitLines already removed.
                cache.append("\n");
            }
            //Загрузить в БД
            dbHelper.setListContent(cache.toString());
        }

        /**
         * Splits on "@": "abc@xyz" gives list mask abc and permission mask xyz; "a@b@c" keeps a
         * and b and ignores the rest.
         */
        public void connectByCode(String code)
        {
            //Подключиться к списку по коду вида listmask@permissionmask
            String[] parts = code.split("@");
            // Text without "@", such as a scanned code of another kind, gets the scan-error toast
            // and sends nothing.
            if (parts.length < 2)
            {
                Toast.makeText(MethodActivity.this, getString(R.string.sycn_scan_error),
                        Toast.LENGTH_LONG).show();
                return;
            }
            String listMask = parts[0];
            String permissionMask = parts[1];
            String url = null;
            try
            {
                // Both scanned parts are URL-encoded. permissionmasknew sends this device's own
                // mask, so the server can add this device to the list.
                url = baseUrl + "?addapp=1"
                        + "&listmask=" + URLEncoder.encode(listMask, "UTF-8")
                        + "&permissionmask=" + URLEncoder.encode(permissionMask, "UTF-8")
                        + "&permissionmasknew=" + getPermissionMask();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            // The task is given the scanned list mask together with the URL.
            new ConnectListTask(this, listMask).execute(url);
        }

        public void replaceItem(String from, String to)
        {
            //Публичное действие: заменить запись

            //Есть подключение к онлайн-списку?
            if (dbHelper.getListMask().equals(""))
            {
                //Локальный режим
                replaceItemLocal(from, to);

                //Обновить вид
                refreshList();
                return;
            }

            //Сначала закачать имеющиеся записи
            String listMask = dbHelper.getListMask();
            String url = baseUrl + "?get=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + getPermissionMask();
            url += "&src=" + apiSource;

            // The current list is fetched first, and ReplaceItemTask gets from and to to apply to
            // it.
            new ReplaceItemTask(this, from, to).execute(url);
        }

        /**
         * Turns the raw syncState into user text. "ok" and "101" to "107" have strings; anything
         * else, including the empty initial state or a non-JSON server reply, is returned
         * unchanged.
         */
        public String getStateText()
        {
            //"Переводчик" ответов синхронизации. Парсинг локальный, сами ответы отдает синхрон
            String state = syncState;


            switch (state)
            {
                case "ok":
                    state = getString(R.string.sync_err_ok);
                    break;

                case "101":
                    state = getString(R.string.sync_err_list_not_found);
                    break;

                case "102":
                    state = getString(R.string.sync_err_list_was_delete);
                    break;

                case "103":
                    state = getString(R.string.sync_err_access_deny);
                    break;

                case "104":
                    state = getString(R.string.sync_err_sql_error);
                    break;

                case "105":
                    state = getString(R.string.sync_err_statutory_work);
                    break;

                case "106":
                    state = getString(R.string.sync_err_inet_problem);
                    break;

                case "107":
                    state = getString(R.string.sync_err_one_client);
                    break;

                default:
                    //Если пришло то, что парсить никак не нужно, вывести как есть
            }

            // showSyncDialog compares this text against the ok and one-client strings to pick a
            // colour, so the mapping and those checks must stay in step.
            return state;
        }

        public String getSyncState()
        {
            return syncState;
        }

        /**
         * Lazily creates this device's mask the first time it is needed and stores it under
         * "sync.mask", so every later call and every request returns the same value.
         */
        public String getPermissionMask()
        {
            // The literal string "null" is the marker for "not created yet", because it is also
            // the default passed to getString.
            if (prefs.getString("sync.mask", "null").equals("null"))
            {
                //null means need to create
                StringBuilder nonce = new StringBuilder();
                SecureRandom secureRandom = new SecureRandom();

                // 25 characters, each drawn with SecureRandom from the 36 lowercase letters and
                // digits.
                int maskLength = 25;
                for (int i = 0; i < maskLength; i++)
                {
                    String abc = "qwertyuiopasdfghjklzxcvbnm1234567890";

                    int random = secureRandom.nextInt(abc.length());
                    nonce.append(abc.charAt(random));
                }

                //Что то уникальное установили. Сохранить
                SharedPreferences.Editor editorSave = prefs.edit();
                editorSave.putString("sync.mask", nonce.toString());
                editorSave.apply();
            }


            // Read back from prefs rather than from nonce, so the first and later calls take the
            // same path.
            return prefs.getString("sync.mask", "null");
        }

        /**
         * Sends deleteall=1 with the stored list mask and this device's permission mask, and
         * redraws once the task completes.
         */
        public void deleteAll()
        {

            //Публичное действие:
            //Удалить онлайн-список

            String listMask = dbHelper.getListMask();
            String permissionMask = getPermissionMask();
            String url = baseUrl + "?deleteall=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + permissionMask;

            new DeleteAllRemoteTask(this).execute(url);
        }

        /**
         * In local mode the entry is appended after a newline. On an empty list "" becomes
         * "\nmilk", which splits into "" and "milk", and renderItems skips the empty one.
         */
        public void addItem(String entry)
        {
            //Публичное действие:
            //Добавить запись в список

            //Есть подключение к онлайн-списку?
            if (dbHelper.getListMask().equals(""))
            {
                //Локальный режим
                //Скачать список, добавить запись, затем сохранить его
                String handle = dbHelper.getListContent();
                // The entry is stored as typed, so an entry containing "(done)" would show as
                // checked.
                handle += "\n" + entry;
                //Сохранить
                dbHelper.setListContent(handle);

                //Обновить вид
                refreshList();
                return;
            }


            //Сначала закачать имеющиеся записи
            String listMask = dbHelper.getListMask();
            String permissionMask = getPermissionMask();
            String url = baseUrl + "?get=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + permissionMask;
            url += "&src=" + apiSource;

            new AppendItemTask(this, entry).execute(url);
        }

        /**
         * Same listmask@permissionmask text that the QR code and the share intent carry, and that
         * connectByCode parses.
         */
        public String getShareCode()
        {
            return dbHelper.getListMask() + "@"
                    + getPermissionMask();
        }

        /**
         * Remote mode fetches the list and gives content to ToggleItemTask. Local mode toggles
         * through toggleItemLocal and redraws.
         */
        public void toggleItem(String content)
        {
            //Отметить запись
            //Если запись уже отмечена, убрать отметку.

            //Есть подключение к онлайн-списку?
            if (dbHelper.getListMask().equals(""))
            {
                //Локальный режим
                //Пометить
                toggleItemLocal(content);

                //Обновить вид
                refreshList();
                return;
            }
            //Сначала закачать имеющиеся записи


            String listMask = dbHelper.getListMask();
            String permissionMask = getPermissionMask();
            String url = baseUrl + "?get=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + permissionMask;
            url += "&src=" + apiSource;

            // content is the full stored line, including any "(done)" prefix.
            new ToggleItemTask(this, content).execute(url);

        }

        /**
         * Gives the helper classes that receive this controller a way to reach the activity.
         */
        MethodActivity activity()
        {
            return MethodActivity.this;
        }

        /**
         * Written by FetchTask.readStatus after each server reply; updateSyncIcon and getStateText
         * read it.
         */
        public void setSyncState(String s)
        {
            syncState = s;
        }

        /**
         * Local mode only redraws. Remote mode runs StatusRefreshTask with a get=1 request.
         */
        public void refresh()
        {
            //Действие рассматривает два исхода: подключен аккаунт или локально-офлайн список
        /*
        Подключен аккаунт
        1 получить последнее состояние
        2 загрузить его в БД
        3 отметить его и обновить вид
        Локально-офлайн список
        считать вид из БД.
         */


            //Есть подключение к онлайн-списку?
            if (dbHelper.getListMask().equals(""))
            {
                //Локальный режим
                //Просто загрузить
                refreshList();
                return;
            }


            //Сделать запрос
            String listMask = dbHelper.getListMask();
            String permissionMask = getPermissionMask();
            String url = baseUrl + "?get=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + permissionMask;
            url += "&src=" + apiSource;

            new StatusRefreshTask(this).execute(url);
        }

        /**
         * Builds a fresh 20-character list mask from the same alphabet as the 25-character device
         * mask, uploads the current text with new=1, and passes the new mask to BindListMaskTask.
         */
        public void shareList()
        {
            //Публичное действие:
            //Создать новый онлайн-список из текущего
            StringBuilder nonce = new StringBuilder();
            SecureRandom secureRandom = new SecureRandom();
            int maskLength = 20;
            for (int i = 0; i < maskLength; i++)
            {
                String abc = "qwertyuiopasdfghjklzxcvbnm1234567890";

                int random = secureRandom.nextInt(abc.length());
                nonce.append(abc.charAt(random));
            }

            // Newlines become "(8enter)" before encoding, and storeReply turns that token back
            // into newlines when text comes down.
            String contentNow = dbHelper.getListContent();
            // an \n will destroy query
            contentNow = contentNow.replace("\n", "(8enter)");

            String url = null;
            try
            {
                url = baseUrl + "?new=1"
                        + "&listmask=" + nonce.toString()
                        + "&text=" + URLEncoder.encode(contentNow, "UTF-8")
                        + "&permissionmask=" + getPermissionMask();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            String listMask = nonce.toString();
            // The same mask string sent in the URL is given to the task.
            new BindListMaskTask(this, listMask)
                    .execute(url);
        }

        /**
         * Local mode stores empty text. Remote mode does not fetch first: it sends update=1 with
         * empty text, which overwrites the server copy.
         */
        public void clearAll()
        {
            //Публичное действие:
            //Очистить список
            if (dbHelper.getListMask().equals(""))
            {
                //blank to sql
                dbHelper.setListContent("");
                //refresh ui
                refreshList();
                return;
            }
            String listMask = dbHelper.getListMask();
            String url = null;
            try
            {
                // Encoding "" gives "", so the text parameter is present but empty.
                url = baseUrl + "?update=1"
                        + "&listmask=" + listMask
                        + "&text=" + URLEncoder.encode("", "UTF-8")
                        + "&permissionmask=" + getPermissionMask();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            new ClearListTask(this).execute(url);
        }

        /**
         * Only pushes when a list mask exists; a local list returns at once without any request.
         */
        public void uploadList()
        {

            //Check exist sync list
            if (dbHelper.getListMask().equals("")) return;

            // Same newline-to-"(8enter)" conversion as shareList, since fetchUrl joins reply lines
            // without newlines.
            String contentNow = dbHelper.getListContent();
            // an \n will destroy query
            contentNow = contentNow.replace("\n", "(8enter)");

            String listMask = dbHelper.getListMask();
            String url = null;
            try
            {
                url = baseUrl + "?update=1"
                        + "&listmask=" + listMask
                        + "&text=" + URLEncoder.encode(contentNow, "UTF-8")
                        + "&permissionmask=" + getPermissionMask();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            // Sends the whole current text with update=1, replacing the server copy.
            new UploadListTask(this).execute(url);

        }


        /**
         * Sends delete=1 with the stored list mask and this device's mask through
         * DeleteRemoteTask.
         */
        public void disconnect()
        {
            //Удалить связь с аккаунтом

            String listMask = dbHelper.getListMask();
            String permissionMask = getPermissionMask();
            String url = baseUrl + "?delete=1"
                    + "&listmask=" + listMask
                    + "&permissionmask=" + permissionMask;

            new DeleteRemoteTask(this).execute(url);
        }

        /**
         * Menu item 0 is the sync icon. Priority: no mask gives off, "107" gives warning, "ok"
         * gives ok, and any other state, including the empty state before the first reply, gives
         * bad.
         */
        public void updateSyncIcon()
        {

            //Меню еще не создано - повторить позже
            if (optionsMenu == null)
            {
                // The options menu arrives in onCreateOptionsMenu, which can run after onResume's
                // first refresh, so a RetryTimer built with this controller is started instead of
                // touching a null menu.
                new RetryTimer(this, 1000, 1000).start();
                return;
            }

            // Checked before syncState, so a disconnected list shows off even if an old state is
            // still stored.
            if (dbHelper.getListMask().equals("")) optionsMenu.getItem(0)
                    .setIcon(ContextCompat.getDrawable(MethodActivity.this, R.drawable.sync_off));
            else if (sync.getSyncState().equals("107"))
            {
                optionsMenu.getItem(0)
                        .setIcon(ContextCompat.getDrawable(MethodActivity.this, R.drawable.sync_warn));
            } else if (sync.getSyncState().equals("ok"))
            {
                optionsMenu.getItem(0)
                        .setIcon(ContextCompat.getDrawable(MethodActivity.this, R.drawable.sync_ok));
            } else optionsMenu.getItem(0)
                    .setIcon(ContextCompat.getDrawable(MethodActivity.this, R.drawable.sync_bad));
        }

    }

    /**
     * Used by startSpeech before launching recognition.
     */
    public boolean isOnline()
    {

        //Есть подключение к сети?
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null test
        // comes first.
        return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
    }

    //Button
    public void AddItem(View v)
    {
        //Добавить запись

        StatReporter.sendStat("open_add_item", this);

        // The part_activity_add layout is reused by the add, new-list, connect-by-code and rename
        // dialogs; only the title, hint and listeners differ.
        Dialog dialog = new Dialog(this);
        dialog.setTitle(getResources().getString(R.string.title_part_lay));
        dialog.setContentView(R.layout.part_activity_add);

        // Установка обработчиков нажатий на кнопки
        Button b1 = dialog.findViewById(R.id.button1ok);
        Button b2 = dialog.findViewById(R.id.button2cancle);

        //Обрабатываем "добавить запись"
        EditText et = dialog.findViewById(R.id.editText2add);

        // Focus is requested here, so the keyboard logic in the focus listener runs as the dialog
        // opens.
        bindFocus(et, dialog);

        // The OK listener gets the field and the dialog, so it can read the text and close the
        // dialog.
        b1.setOnClickListener(new AddItemOkListener(this, et, dialog));

        b2.setOnClickListener(new DismissDialogClickListener(this, dialog));

        dialog.show();

    }

    //Button
    public void OpenListLists(View v)
    {

        // 0.9 is the chance of an interstitial rather than the app's own ad, once maybeShowAd's
        // gates pass.
        maybeShowAd(0.9);

        StatReporter.sendStat("open_list_lists", this);

        // Ordered by _id, so list positions follow creation order in the table.
        String sql = "select _id, listname from tableList order by _id";
        Cursor cs = database.rawQuery(sql, null);
        cs.moveToFirst();


        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.dialog_title_listlists);

        //Выбор списка
        ListView lv = new ListView(this);


        ArrayList<String> al = new ArrayList<String>();

        // On an empty table the count is 0 and the loop does not run, so the dialog shows an empty
        // list.
        for (int i = 0; i != cs.getCount(); i++)
        { //get listname
            // Names are stored escaped; unescapeQuotes turns them back for display.
            String absoluteListName = cs.getString(cs.getColumnIndex("listname"));

            //render lname with sync
            String translatedLName = dbHelper.unescapeQuotes(absoluteListName);

            al.add(translatedLName);

            cs.moveToNext();
        }

        // The adapter receives the activity twice: once as Context and once as this activity.
        ListNameAdapter arrayAdapter =
                new ListNameAdapter(this, this, android.R.layout.simple_list_item_1, al);

        lv.setAdapter(arrayAdapter);

        // Registers the list for onCreateContextMenu, which builds the rename and delete entries.
        registerForContextMenu(lv);

        // Closed after all names are copied into al, since the adapter only uses that list.
        cs.close();

        dialog.setView(lv);

        dialog.setPositiveButton(R.string.button_ok, new MethodCancelClickListener(this));

        // Kept in listsDialog so that the dialog stays reachable after this method returns.
        listsDialog = dialog.show();

        Button btn = listsDialog.getButton(Dialog.BUTTON_POSITIVE);
        btn.setTextColor(ContextCompat.getColor(this, R.color.colorDIalogButton));

        // Item and long-click listeners are attached after show(); they receive this activity, and
        // the long-click one also gets the list view.
        lv.setOnItemClickListener(new ListSelectClickListener(this));

        lv.setOnItemLongClickListener(new ListLongClickListener(this, lv));

    }

    //Button
    public void OpenSpeechView(View v)
    {
        //Запуск речевого ввода по нажатию кнопки
        StatReporter.sendStat("open_speech", this);

        startSpeech();
    }

    //Focus
    public void bindFocus(EditText et, Dialog dialog)
    {
        //Авто запуск клавы
        et.setOnFocusChangeListener(new SoftInputFocusListener(this, dialog));
        // Requesting focus after the listener is set makes the focus change reach
        // SoftInputFocusListener.
        et.requestFocus();
    }


    //Dialog
    public void showNewListDialog(boolean shareAtOnce)
    {
        // shareAtOnce is passed on to SaveListClickListener; syncConnectList passes true.
        Dialog dialog = new Dialog(this);
        dialog.setTitle(getResources().getString(R.string.rename_list_title));
        dialog.setContentView(R.layout.part_activity_add);

        // Установка обработчиков нажатий на кнопки
        Button b1 = dialog.findViewById(R.id.button1ok);
        Button b2 = dialog.findViewById(R.id.button2cancle);

        EditText et = dialog.findViewById(R.id.editText2add);

        et.setHint(R.string.rename_list_new_name);

        bindFocus(et, dialog);

        // SaveListClickListener receives the field, the flag and the dialog to act on.
        b1.setOnClickListener(new SaveListClickListener(this, et, shareAtOnce, dialog));

        b2.setOnClickListener(new CloseDialogListener(this, dialog));

        dialog.show();
    }

    /**
     * Handles two kinds of result: 1234 comes from startSpeech, and the rest is given to the ZXing
     * integrator.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Получение результатов подборки речевого ввода
        if (requestCode == 1234)
        {
            // A cancelled or failed recognition (no RESULT_OK) shows nothing.
            if (resultCode == RESULT_OK)
            {
                // Получить подсказку для показа
                speechDialog = new Dialog(this);
                speechDialog.setContentView(R.layout.dialog_matches_frag);
                speechDialog.setTitle(getString(R.string.selectspeech));
                speechList = speechDialog.findViewById(R.id.list);

                // запрос подсказок в массив строк
                speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // Matches are in the return ArrayList sorted by score.
                // Most relevant result is first.
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, speechResults);
                speechList.setAdapter(adapter);
                speechList.setOnItemClickListener(new MethodItemClickListener(this));

                // Показать подсказку
                speechDialog.show();
            }
        }

        //Результат сканирования QR-кода
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not its own, so a speech
        // result does not reach the scan branch.
        if (result != null)
        {
            // A cancelled scan has no contents and shows the scan-error toast.
            if (result.getContents() == null)
            {
                Toast.makeText(this, getString(R.string.sycn_scan_error), Toast.LENGTH_LONG).show();
            } else
            {
                sync.connectByCode(result.getContents());
            }
        }

        // Called after handling, so any other result still reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Initialisation order matters: prefs come before showUpdateNotification and the first-start
     * check, dbHelper before anything reading lists, and sync and scanner are assigned last,
     * before onResume uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_method);

        itemContainer = findViewById(R.id.activity_methodScroll);

        // Must precede the first-start check, showUpdateNotification and any SyncController mask
        // lookup.
        prefs = getSharedPreferences("InMemory", Context.MODE_PRIVATE);

        //Отступ элементов под размер экрана
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenHeight = point.y;

        // Bottom item padding depends on screen height: below 450 it is 15, above 1921 it is 40,
        // and otherwise 30. For example, 1920 keeps 30 and 2340 gets 40.
        if (screenHeight < 450) itemPadding = 15;
        if (screenHeight > 1921) itemPadding = 40;

        StatReporter.sendStat("start", this);

        //AdMob
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest inter = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(inter);

        // AdLoadListener gets this activity, so the listener can act on it.
        mInterstitialAd.setAdListener(new AdLoadListener(this));

        // RateDialog is configured before onLaunch, which is called before showIfNeeded.
        RateDialog.init(new RateDialog.Config(5, 20));
        RateDialog.onLaunch(this);
        RateDialog.showIfNeeded(this, R.style.AlertDialogTheme);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the toggle that the drawer below attaches to the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Drawer
        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.withActivity(this);
        drawerBuilder.withToolbar(toolbar);
        drawerBuilder.withActionBarDrawerToggle(true);

        drawerBuilder.withHeader(R.layout.drawer_header);

        drawerBuilder.withFooter(R.layout.drawer_end);

        //Items
        IDrawerItem[] items = new IDrawerItem[4];

        PrimaryDrawerItem share = new PrimaryDrawerItem();
        share.withName(R.string.share_this_app);
        share.withIcon(FontAwesome.Icon.faw_share_alt_square);
        // Only the share item gets an identifier; the other three are left without one.
        share.withIdentifier(1);
        items[0] = share;

        PrimaryDrawerItem feedBack = new PrimaryDrawerItem();
        feedBack.withName(R.string.send_feedback);
        feedBack.withIcon(FontAwesome.Icon.faw_comment);
        items[1] = feedBack;

        PrimaryDrawerItem settings = new PrimaryDrawerItem();
        settings.withName(R.string.settings);
        settings.withIcon(FontAwesome.Icon.faw_cog);
        items[2] = settings;

        PrimaryDrawerItem howToUse = new PrimaryDrawerItem();
        howToUse.withName(R.string.manual);
        howToUse.withIcon(FontAwesome.Icon.faw_question);
        items[3] = howToUse;

        //Добавить в Drawer
        drawerBuilder.addDrawerItems(items);
        drawerBuilder.withOnDrawerListener(new NoOpDrawerListener(this));
        // Clicks on the four drawer items are handled by DrawerItemClickListener, which receives
        // this activity.
        drawerBuilder.withOnDrawerItemClickListener(new DrawerItemClickListener(this));

        //Set drawer
        drawer = drawerBuilder.build();

        // The promo views live in the built drawer's slider, so they can be found only after
        // build(); showCrossPromo fills them later.
        adIcon = drawer.getSlider().findViewById(R.id.imageViewAdIcon);
        adName = drawer.getSlider().findViewById(R.id.textViewAdName);
        adDescription = drawer.getSlider().findViewById(R.id.textViewAdDisc);

        //SQL
        // подключаемся к БД
        dbHelper = new ListDbHelper(getApplicationContext());

        // The readable handle is used only for reading list names.
        database = dbHelper.getReadableDatabase();

        //Первый запуск после установки
        if (prefs.getBoolean("first_start", true))
        {
            //Запустить помощь
            showHelp();
            //убрать признак первого запуска
            SharedPreferences.Editor ed = prefs.edit();
            // Written once, so help opens only on the first launch.
            ed.putBoolean("first_start", false);
            // Storing the current version here makes showUpdateNotification skip the news note on
            // a fresh install.
            ed.putInt("update_memory_version", updateVersion);
            ed.apply();
        }

        showUpdateNotification();

        adTimer = new AdTimer(this);

        // Created after the first-start block and before onResume, which calls sync.refresh.
        sync = new SyncController();

        // The integrator is bound to this activity, so scan results return to onActivityResult.
        scanner = new IntentIntegrator(this);
    }

    /**
     * Both entries carry the view's id; each is told apart by its own click listener, not by
     * onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.select_action);
        menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.select_action_rename);
        menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.select_action_delete);

        // Entry 0 (rename) gets a MenuDismissClickListener; entry 1 (delete) gets a
        // DeleteListMenuListener with the long-pressed view.
        menu.getItem(0).setOnMenuItemClickListener(new MenuDismissClickListener(this));

        menu.getItem(1).setOnMenuItemClickListener(new DeleteListMenuListener(this, v));

    }

    /**
     * The menu is kept because updateSyncIcon edits item 0 later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_method, menu);

        // Until this runs, updateSyncIcon keeps rescheduling itself.
        optionsMenu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // Opens MainActivity and finishes this one, so Back does not return to it.
            case R.id.edit:

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                return true;

            case R.id.clear_all:

                StatReporter.sendStat("clear_all", this);

                maybeShowAd(0.9);

                // Clearing waits for confirmation; ClearAllConfirmListener receives this activity.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getString(R.string.menu_clear_all));
                dialog.setMessage(getString(R.string.clear_list_confirm));
                dialog.setPositiveButton(android.R.string.yes, new ClearAllConfirmListener(this));
                dialog.setNegativeButton(android.R.string.no, new CancelDialogClickListener(this));
                AlertDialog clear = dialog.create();
                clear.show();

                Button btn = clear.getButton(Dialog.BUTTON_POSITIVE);
                btn.setTextColor(ContextCompat.getColor(this, R.color.colorDIalogButton));

                Button btn1 = clear.getButton(Dialog.BUTTON_NEGATIVE);
                btn1.setTextColor(ContextCompat.getColor(this, R.color.colorDIalogButton));
                return true;


            // Clearing checked items needs no confirmation.
            case R.id.clear_cheacked:

                StatReporter.sendStat("clear_cheacked", this);

                maybeShowAd(0.9);

                // Removes done items locally, or starts the remote fetch.
                sync.clearChecked();

                return true;


            case R.id.sync:

                //sync action
                showSyncDialog();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs after onCreate and again whenever the activity returns, so the list, the sync state and
     * the promo are refreshed every time.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        //Обновить данные списка
        refreshSync();

        //Обновить рекламу в боковом меню
        showCrossPromo();

        StatReporter.sendStat("start", this);


    }


    /**
     * Opens the new-list dialog with shareAtOnce true, then closes the sync dialog.
     */
    public void syncConnectList(View v)
    {
        //Связать с аккаунтом этот список

        showNewListDialog(true);

        // syncDialog must already exist, so this handler depends on showSyncDialog having run
        // first.
        syncDialog.dismiss();
    }

    /**
     * Code-entry dialog reusing the add layout; ConnectListClickListener receives the field to
     * read the code from.
     */
    public void syncConnectListCode(View v)
    {
        //Другой способ подключения: по назначенному коду
        //Диалог с вводом кода

        Dialog dialog = new Dialog(this);
        dialog.setTitle(getResources().getString(R.string.rename_list_title));
        dialog.setContentView(R.layout.part_activity_add);

        // Установка обработчиков нажатий на кнопки
        Button b1 = dialog.findViewById(R.id.button1ok);
        Button b2 = dialog.findViewById(R.id.button2cancle);

        EditText et = dialog.findViewById(R.id.editText2add);

        et.setHint(R.string.rename_list_new_name);

        bindFocus(et, dialog);

        b1.setOnClickListener(new ConnectListClickListener(this, dialog, et));

        b2.setOnClickListener(new CloseButtonListener(this, dialog));

        dialog.show();
    }

    /**
     * Deletes the remote list, then closes the sync dialog.
     */
    public void syncDeleteList(View v)
    {
        sync.deleteAll();

        syncDialog.dismiss();
    }

    public void syncDisconnectList(View v)
    {
        sync.disconnect();

        syncDialog.dismiss();
    }

    public void syncShareList(View v)
    {
        sync.shareList();

        syncDialog.dismiss();
    }

    /**
     * The scan result comes back through onActivityResult, which calls connectByCode.
     */
    public void syncScanCode(View v)
    {
        scanner.initiateScan();

        syncDialog.dismiss();
    }

    //Поделиться кодом
    public void syncShareListCode(View v)
    {
        // Sends listmask@permissionmask as plain text through the system share chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sync.getShareCode());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.sync_send_code)));
    }


    /**
     * Base task: doInBackground fetches urls[0] into reply on a worker thread; onPostExecute
     * dismisses progressDialog and redraws on the UI thread. readStatus and storeReply read reply
     * and are meant to run after the fetch.
     */
    abstract class FetchTask extends AsyncTask<String, Integer, Void>
    {
        /**
         * True from onPreExecute until fetchUrl returns, whether the fetch succeeds or fails.
         */
        boolean loading;
        /**
         * Built when the task is constructed, which must then happen on the UI thread.
         */
        ProgressDialog progressDialog = new ProgressDialog(MethodActivity.this);
        /**
         * Raw reply text, or "inet_error" after an IOException.
         */
        String reply;
        final MethodActivity activity = MethodActivity.this;

        @Override
        protected Void doInBackground(String... urls)
        {
            // Triggers onProgressUpdate on the UI thread before the blocking fetch starts.
            publishProgress();
            reply = fetchUrl(urls[0]);
            return null;
        }

        /**
         * Sets syncState from the reply's status: "106" when the request failed, the reply
         * itself when it is not JSON.
         */
        String readStatus()
        {
            // Examples: "inet_error" gives "106", a JSON reply with status "ok" gives "ok", and a
            // non-JSON "xyz" stays "xyz".
            String status = reply.equals("inet_error") ? "106" : reply;
            try
            {
                // Parsing "inet_error" throws, so the preset "106" is kept for failed requests.
                status = new JSONObject(reply).getString("status");
            } catch (JSONException e)
            {
            }
            // Every reply updates the shared state, so the next updateSyncIcon reflects it.
            sync.setSyncState(status);
            return status;
        }

        /**
         * Reads the status; an "ok" or "107" reply's text is stored, with "(8enter)" back to
         * newlines. Returns whether it was.
         */
        boolean storeReply()
        {
            // Only "ok" and "107" carry usable text; "107" still stores it, while the icon shows a
            // warning.
            String status = readStatus();
            if (!status.equals("ok") && !status.equals("107")) return false;
            try
            {
                // Example: "milk(8enter)bread" is stored as "milk\nbread".
                dbHelper.setListContent(new JSONObject(reply).getString("text")
                        .replace("(8enter)", "\n"));
            } catch (JSONException e)
            {
            }
            // Returns true even when "text" is missing, because that JSONException is swallowed
            // and nothing is stored.
            return true;
        }

        /**
         * Plain GET that returns the body, or "inet_error" on any IOException, including a
         * malformed URL or a timeout.
         */
        String fetchUrl(String urlIn)
        {
            String resp = "";
            try
            {

                URL url = new URL(urlIn);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                // Read and connect each time out after 8000 ms.
                urlConnection.setReadTimeout(8000);
                urlConnection.setConnectTimeout(8000);

                urlConnection.connect();

                InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(in);
                StringBuilder output = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Lines are joined without separators, which is why list text travels with
                    // "(8enter)" in place of newlines.
                    output.append(line);
                }
                reader.close();
                in.close();
                resp = output.toString();

            } catch (IOException ex)
            {
                // Cleared on failure too, so loading never stays true after a finished fetch.
                loading = false;
                return "inet_error";
            }
            loading = false;
            return resp;
        }

        /**
         * Any exception from dismissing the progress dialog is swallowed, for example when its
         * window is already gone. The screen then shows the stored list.
         */
        protected void onPostExecute(Void r)
        {
            try
            {
                if (progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored)
            {

            }
            refreshList();

        }

        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            // Started on the UI thread with this task, so the timer can read loading and show or
            // skip progressDialog.
            new ProgressTimer(this, 500L, 500L).start();
        }


        @Override
        protected void onPreExecute()
        {
            // Runs on the UI thread before the request, so loading is true until fetchUrl sets it.
            loading = true;
        }
    }


    /**
     * Collapses blank lines. "a\n\n\nb\n\n" is trimmed to "a\n\n\nb", then becomes "a\n\nb", then
     * "a\nb", and splits into a and b. "" splits into a single empty string.
     */
    private String[] splitLines(String handle)
    {
        //Убираем лишние пустые строки
        while (handle.contains("\n\n"))
        {
            // Trim runs only while double newlines remain, so a single leading newline as in
            // "\nmilk" survives and yields an empty first element.
            handle = handle.trim();
            handle = handle.replaceAll("\n\n", "\n");
        }

        //handle уже не содержит пустых строк
        return handle.split("\n");

    }


    /**
     * Each non-blank line becomes a checkbox whose id is its index in lines, so ids skip blank
     * positions; the listeners get the whole array and the index.
     */
    private void renderItems(String[] lines)
    {
        //Получает на вход массив строк
        //Разбирает их маркер
        //И строит лейаут чекбоксов.


        //Привести в исходное
        itemContainer.removeAllViews();

        int len = lines.length;
        for (int i = 0; i < len; i++)
        {
            // A checkbox is created for blank lines as well, but only non-blank ones are added.
            CheckBox cb = new CheckBox(this);

            //пустые строки не выводим
            if (!lines[i].matches("^\\s*$"))
            {

                //Строка для вывода без признака отметки
                String cl = lines[i].replace("(done)", "");
                // All "(done)" occurrences are removed from the shown text.
                cb.setText(cl);  // Установка заголовка отображаемая строка
                //Номер привязан к строке
                cb.setId(i);
                // SettingsActivity.toTextSize turns the setting index into the size.
                cb.setTextSize(SettingsActivity.toTextSize(textSizeLevel));
                // Only the bottom padding depends on screen height.
                cb.setPadding(15, 15, 15, itemPadding);


                //Изменить вид отмеченной записи
                if (lines[i].contains("(done)"))
                {//Находим признак
                    cb.setPaintFlags(cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Checked before the change listener is attached below, so drawing a done item
                    // does not trigger a toggle.
                    cb.setChecked(true);
                    cb.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                }

                //Обработка изменения чекбокса
                cb.setOnCheckedChangeListener(new CheckedChangeListener(this, lines, i));

                // Added in line order, so the screen order matches the stored order.
                itemContainer.addView(cb);

                //Обрабатываем для долгого нажатия редактирование
                cb.setOnLongClickListener(new ItemLongClickListener(this, cb, lines, i));

            }

        }
    }

    //Диалог переименовать

    public void showRenameDialog()
    {
        // Same shared layout with the OK text changed to rename; RenameListConfirmListener reads
        // the field.
        Dialog dialog = new Dialog(this);
        dialog.setTitle(getResources().getString(R.string.rename_list_title));
        dialog.setContentView(R.layout.part_activity_add);

        // Установка обработчиков нажатий на кнопки
        Button b1 = dialog.findViewById(R.id.button1ok);
        b1.setText(R.string.select_action_rename);
        Button b2 = dialog.findViewById(R.id.button2cancle);

        EditText et = dialog.findViewById(R.id.editText2add);

        et.setHint(R.string.rename_list_new_name);

        bindFocus(et, dialog);

        b1.setOnClickListener(new RenameListConfirmListener(this, et, dialog));

        b2.setOnClickListener(new DismissDialogListener(this, dialog));

        dialog.show();
    }

    // Function to starts off activity
    public void startSpeech()
    {
        // isSpeechAvailable shows its own toast when it returns false.
        if (isSpeechAvailable() == false) return;

        //OnlineCheck here
        if (isOnline())
        {

            // Also refreshes the list whenever speech input starts.
            sync.refresh();

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH); //Создать новый
            // интент для голосового запроса
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault().toString()); //локаль устр. распознавание
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 4); //вывод 4 вариантов для
            // подбора

            try
            {
                // 1234 is the request code that onActivityResult checks for speech results.
                startActivityForResult(intent, 1234);

            } catch (ActivityNotFoundException e)
            {
                // A missing recognizer activity shows the same toast as having no connection.
                Toast.makeText(getApplicationContext(), getString(R.string.inet), Toast.LENGTH_LONG)
                        .show();

            }

            return;
        }
        // Если нет подключения, то получим тоаст нет подключения к интернету
        Toast.makeText(getApplicationContext(), getString(R.string.inet),
                Toast.LENGTH_LONG).show();
    }

    // проверка поддержки речи телефоном
    public boolean isSpeechAvailable()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Zero activities for ACTION_RECOGNIZE_SPEECH means speech recognition cannot start.
        if (getPackageManager().queryIntentActivities(intent, 0).size() == 0)
        {
            Toast.makeText(getApplicationContext(), getString(R.string.notsupport),
                    Toast.LENGTH_LONG).show();
            return false;
        } else
        {
            return true;
        }
    }


    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when shown.
     */
    public void toggleKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Bottom padding of each item; 30 unless onCreate picks 15 or 40 from the screen height.
     */
    private int itemPadding = 30;

    /**
     * Set in onCreate; renderItems clears it and refills it on every redraw.
     */
    private LinearLayout itemContainer;

    /**
     * ch is the chance of an interstitial; the own ad takes the rest. With ch 0.9, Math.random()
     * in [0,1) is below 0.9 for about 90% of calls. The own ad is reached only when the
     * interstitial is loaded, because that check comes first.
     */
    private void maybeShowAd(double ch)
    {

        //Не показываем интерс. рекламу чтобы не отвлекать
        if (adTimer.isInTrialPeriod()) return;

        //Отменяем если реклама не загрузилась
        if (!mInterstitialAd.isLoaded()) return;

        // The last gate is adTimer's own schedule, after the trial and loaded checks.
        if (!adTimer.shouldShowAds()) return;

        //Генерация вероятности.
        boolean interstitial = Math.random() < ch;

        if (interstitial)
        {
            mInterstitialAd.show(); //Показать межстраничную рекламу
        }
        else
        {
            // The app's own ad screen, opened with this activity.
            MyAdActivity.show(this); //Показать собственную рекламу
        }
    }

    /**
     * Promo views found in the drawer slider in onCreate and filled by showCrossPromo.
     */
    private ImageView adIcon;
    private TextView adName;
    private TextView adDescription;
}
