/*
 * Stores and queries the app's local SQLite data through ORMLite DAOs: users, push messages,
 * search history, recent cities and a city list. On first creation or upgrade, the city table is
 * filled once from a cities.db asset, which is copied to disk and read through a second
 * connection. Push rows belong to the current session user through currentUserId(). Reads are
 * paged ten rows at a time and ordered newest first. The nested question and answer objects are
 * serialized with objectToStr() before saving and restored with strToObject() after loading. Most
 * methods print SQLException and return null, an empty result, zero or nothing.
 */
package app.database;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvotia.utils.StringUtils;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.conf.AppConstants2;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.City;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.Recentcity;
import com.aldatra.imquestion.item.SearchHistory;
import com.aldatra.imquestion.item.UserItem;

import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared helper per process is normally reached through getInstance, although the public
 * constructor can still create extra instances.
 */
public class QuestionDbHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Needed for asset access, the user session, sending broadcasts and building avatars in
     * getUserInfo.
     */
    private Context context;

    /**
     * Lazily creates the singleton on first call; later calls ignore their context argument and
     * return the instance built with the first one.
     */
    public static QuestionDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionDbHelper(context);
        }
        return instance;
    }

    private static QuestionDbHelper instance;

    /**
     * The database file is "im_question" at schema version 10; a device holding a lower stored
     * version goes through onUpgrade instead of onCreate.
     */
    public QuestionDbHelper(Context context) {
        super(context, "im_question", null, 10);
        this.context = context;
    }

    /**
     * Runs only when the database file does not yet exist; the city import must come after the
     * City table is created, because it inserts into that table.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserItem.class);
            TableUtils.createTable(connectionSource, PushItem.class);
            TableUtils.createTable(connectionSource, SearchHistory.class);
            TableUtils.createTable(connectionSource, Recentcity.class);
            TableUtils.createTableIfNotExists(connectionSource, City.class);
            importCitiesFromAssets();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the stored old version and i2 the new one; this method does not read i2, so every
     * upgrade takes the same path apart from the version-8 check.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i2) {
        try {
            // Databases from before version 8 lack the search-history table; the IfNotExists form
            // keeps the call harmless if it is already present.
            if (i < 8) {
                TableUtils.createTableIfNotExists(connectionSource, SearchHistory.class);
            }
            TableUtils.createTableIfNotExists(connectionSource, Recentcity.class);
            TableUtils.createTableIfNotExists(connectionSource, City.class);
            // Importing only when the table is empty stops repeated upgrades from inserting the
            // city list a second time.
            if (getDao(City.class).countOf() == 0) {
                importCitiesFromAssets();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将assets中的cities.db复制到本地,并把其中的城市导入数据库
     */
    private void importCitiesFromAssets() {
        try {
            copyCitiesDbFromAssets();
            // The copied file is opened as its own database, separate from im_question, so its
            // rows can be read with a DAO bound to that file alone.
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(AppConstants2.CITY_URL + "cities.db", null);
            ConnectionSource cs = new AndroidConnectionSource(sqLiteDatabase);
            try {
                Dao<City, Integer> townDao = DaoManager.createDao(cs, City.class);
                List<City> regions = townDao.queryForAll();
                for (int i = 0; i < regions.size(); i++) {
                    // Each row is inserted one at a time into this helper's City table; a failure
                    // partway leaves the rows already created in place.
                    getDao(City.class).create(regions.get(i));
                }
            } finally {
                sqLiteDatabase.close();
                cs.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取assets cities.db文件，并保存到手机空间下
     */
    private void copyCitiesDbFromAssets() {
        String databaseFileName = AppConstants2.CITY_URL + "cities.db";
        // The directory is everything before the last separator, so a path ending in
        // "/x/y/cities.db" gives "/x/y"; it is created first so that the FileOutputStream can open
        // the file.
        File dir = new File(databaseFileName.substring(0, databaseFileName.lastIndexOf(File.separator)));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        AssetManager asm = context.getResources().getAssets();
        try {
            InputStream is;
            is = asm.open("cities.db");
            // FileOutputStream truncates any existing file, so each import starts from a fresh
            // copy of the asset.
            OutputStream dataOutStream = new FileOutputStream(databaseFileName);
            byte[] buffer = new byte[1024];
            int length;
            // The loop copies up to 1024 bytes per pass and stops when read reports end of stream.
            while ((length = is.read(buffer)) > 0) {
                dataOutStream.write(buffer, 0, length);
            }
            dataOutStream.flush();
            dataOutStream.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches the "id" column against the string id and builds a UserInfo from the stored name and
     * avatar; returns null when no row matches or the query fails.
     */
    public UserInfo getUserInfo(String userId) {
        try {
            UserItem userItem = getDao(UserItem.class).queryBuilder().where().eq("id", userId).queryForFirst();
            if (userItem != null) {
                return new UserInfo(userId, userItem.getName(), userItem.getAvatar(context));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * createOrUpdate keys on id, so saving an existing id overwrites its name and avatar instead
     * of adding a row.
     */
    public void saveUser(int id, String username, String avatar) {
        UserItem user = new UserItem();
        user.id = id;
        user.name = username;
        user.avatar = avatar;
        try {
            getDao(UserItem.class).createOrUpdate(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the item with the current time and user and copies the linking ids out of the nested
     * objects. It then serializes the item and inserts it unless a row with the same id exists, in
     * which case that row is returned. Returns null on SQLException.
     */
    public PushItem savePushItem(PushItem pushItem) {
        PushItem savedPushItem = null;
        // Stored as a string of epoch milliseconds; the paged queries order by this column.
        pushItem.create_time = "" + System.currentTimeMillis();
        pushItem.user_id = currentUserId();
        LogUtils.log("type is " + pushItem.type);
        if (pushItem.question != null) {
            LogUtils.log("pushItem question is " + new Gson().toJson(pushItem.question));
            pushItem.key_word_id = pushItem.question.key_word_id;
            pushItem.question_id = pushItem.question.id;
        }
        // Runs after the question branch, so when both objects are present the answer's
        // question_id overwrites the one taken from the question.
        if (pushItem.answer != null) {
            LogUtils.log("pushItem answer is " + new Gson().toJson(pushItem.answer));
            pushItem.question_id = pushItem.answer.question_id;
            // An answer to a question whose author is the current user is stored as type 2, the
            // type that countUnreadAnswers and markAnswersRead select.
            if (pushItem.answer.question != null && pushItem.answer.question.user != null && pushItem.answer.question.user.id == currentUserId()) {
                pushItem.type = 2;
            }
        }
        // Must run after the fields above are set so the stored form reflects them; readers call
        // strToObject to rebuild the objects.
        pushItem.objectToStr();
        try {
            savedPushItem = getDao(PushItem.class).createIfNotExists(pushItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return savedPushItem;
    }


    /**
     * Upserts by id, so the caller chooses the id and reusing one replaces the earlier entry.
     */
    public void saveSearchHistory(int id, String content, String user_id, int state) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.id = id;
        searchHistory.content = content;
        searchHistory.user_id = user_id;
        searchHistory.state = state;
        try {
            getDao(SearchHistory.class).createOrUpdate(searchHistory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the user has none, and null only if the query fails.
     */
    public List<SearchHistory> getSearchHistory(String userId) {
        List<SearchHistory> searchHistory = null;
        try {
            searchHistory = getDao(SearchHistory.class).queryBuilder().where().eq("user_id", userId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return searchHistory;
    }

    /**
     * Deletes every search-history row in the table, for all users, not only the current one.
     */
    public void clearSearchHistory() {
        try {
            if (loadAllSearchHistory() != null) {
                getDao(SearchHistory.class).delete(loadAllSearchHistory());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private List<SearchHistory> loadAllSearchHistory() {
        List<SearchHistory> searchHistory = null;
        try {
            searchHistory = getDao(SearchHistory.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return searchHistory;
    }

    public List<City> getCities() {
        List<City> cities = null;
        try {
            cities = getDao(City.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Pages over recent cities newest first by date; for example, offset 0 and limit 5 give the
     * five most recently saved names. On failure the list built so far is returned, which may be
     * empty.
     */
    public ArrayList<String> getRecentCityNames(long offset, long limit) {
        ArrayList<String> names = new ArrayList<>();
        try {
            QueryBuilder<Recentcity, ?> recentQueryBuilder = getDao(Recentcity.class).queryBuilder();
            List<Recentcity> list = recentQueryBuilder.offset(offset).limit(limit).orderBy("date", false).query();
            for (int i = 0; i < list.size(); i++) {
                names.add(list.get(i).name);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return names;
    }


    public void saveRecentCity(String name) {
        try {
            Dao<Recentcity, Integer> intervalDao = getDao(Recentcity.class);
            // The table has no id column, so the old row goes by its name.
            DeleteBuilder<Recentcity, Integer> oldRows = intervalDao.deleteBuilder();
            oldRows.where().eq("name", name);
            oldRows.delete();

            // Re-inserting with the current time after the delete moves an existing city to the
            // front of getRecentCityNames.
            Recentcity recentcity = new Recentcity();

            recentcity.date = System.currentTimeMillis();
            recentcity.name = name;

            intervalDao.create(recentcity);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Substring match on either the name or the pinyi column; for example, "an" becomes the
     * pattern "%an%". Returns null if the query fails.
     */
    public List<City> searchCities(String cityName) {
        List<City> cities = null;
        try {
            String s = '%' + cityName + '%';
            QueryBuilder<City, ?> queryBuilder = getDao(City.class).queryBuilder();
            Where<City, ?> where = queryBuilder.where();
            where.like("name", s).or().like("pinyi", s);
            cities = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cities;
    }

    public List<PushItem> getPushItems(int page) {
        List<PushItem> pushItems = null;
        try {
            QueryBuilder<PushItem, ?> queryBuilder = getDao(PushItem.class).queryBuilder();
            // page is zero-based; page 2 skips 20 rows and returns rows 20 to 29. The 10L literal
            // makes the offset a long before it is passed to offset().
            pushItems = queryBuilder.offset(page * 10L).limit(10L).orderBy("create_time", false).where().eq("user_id", currentUserId()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pushItems;
    }

    /**
     * Every push query and save is scoped by this id, so results change when the session user
     * changes.
     */
    private int currentUserId() {
        UserSession userSession = UserSession.getInstance(context);
        return userSession.getUserId();
    }

    /**
     * A non-numeric id returns a blank UserItem rather than null. A numeric id returns whatever
     * queryForId finds, which can be null. If the query throws, the blank item is kept.
     */
    public UserItem getUser(String user_id) {
        UserItem user = new UserItem();
        if (StringUtils.isNumeric(user_id)) {
            try {
                Dao<UserItem, Integer> userDao = getDao(UserItem.class);
                user = userDao.queryForId(Integer.valueOf(user_id));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * Returns the nested question of each matching push row, or null when the page is empty. List
     * entries are null for rows saved without a question.
     */
    public List<QuestionItem> getQuestions(String keyWord, int page) {
        LogUtils.log("get question " + keyWord + " page " + page);
        List<PushItem> pushItems = null;
        List<QuestionItem> questionItems = null;
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);

            // The fixed keyword string selects all of the user's type 1 rows; any other value
            // filters by keyword id without a type filter.
            if (keyWord.equals("\u5168\u90e8\u6d88\u606f")) {
                QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
                pushItems = queryBuilder.offset(page * 10L).limit(10L).orderBy("create_time", false).where().eq("user_id", currentUserId()).and().eq("type", 1).query();
            } else {
                QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
                pushItems = queryBuilder.offset(page * 10L).limit(10L).orderBy("create_time", false).where().eq("user_id", currentUserId()).and().eq("key_word_id", getKeyWordId(keyWord)).query();
            }
            if (pushItems != null && pushItems.size() != 0) {
                questionItems = new ArrayList<>();
                for (int i = 0; i < pushItems.size(); i++) {
                    // The stored string form must be turned back into objects before the question
                    // field is read.
                    pushItems.get(i).strToObject();
                    questionItems.add(pushItems.get(i).question);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return questionItems;
    }

    /**
     * Despite its name, the argument is a keyword name, which goes through getKeyWordId. Both
     * branches keep only type 1 rows, and an empty page becomes null.
     */
    public List<PushItem> getPushItemsByKeyWord(String keyWordsId, int page) {
        LogUtils.log("get pushItem " + keyWordsId + " page " + page);
        List<PushItem> pushItems = null;
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            if (keyWordsId.equals("\u5168\u90e8\u6d88\u606f")) {
                QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
                pushItems = queryBuilder.offset(page * 10L).limit(10L).orderBy("create_time", false).where().eq("user_id", currentUserId()).and().eq("type", 1).query();
            } else {
                QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
                pushItems = queryBuilder.offset(page * 10L).limit(10L).orderBy("create_time", false).where().eq("user_id", currentUserId()).and().eq("key_word_id", getKeyWordId(keyWordsId)).and().eq("type", 1).query();
            }
            if (pushItems == null || pushItems.size() == 0) {
                pushItems = null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pushItems;
    }

    /**
     * Deletes the first row whose question_id matches, from any user. The broad catch also absorbs
     * failures when no such row exists.
     */
    public void deletePushItem(int questionId) {
        try {
            getDao(PushItem.class).delete(getPushItemByQuestionId(questionId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike findPushItemByQuestion, this lookup ignores the user, so it can return another user's
     * row with the same question id.
     */
    public PushItem getPushItemByQuestionId(int questionId) {
        LogUtils.log("get pushItem " + questionId);
        PushItem pushItem = null;
        try {
            pushItem = getDao(PushItem.class).queryBuilder().where().eq("question_id", questionId).queryForFirst();
            if (pushItem == null) {
                pushItem = null;
            } else {
                pushItem.strToObject();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pushItem;
    }

    /**
     * Limited to the current user; the id is compared as the given string.
     */
    public PushItem findPushItemByQuestion(String question_id) {
        LogUtils.log("get pushItem " + question_id);
        PushItem pushItem = null;
        try {
            pushItem = getDao(PushItem.class).queryBuilder().where().eq("user_id", currentUserId()).and().eq("question_id", question_id).queryForFirst();
            if (pushItem == null) {
                pushItem = null;
            } else {
                pushItem.strToObject();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pushItem;
    }


    /**
     * Does nothing when there is no nested question. Otherwise it updates the flag, re-serializes
     * so the stored form carries it, and upserts by the item's id.
     */
    public void markQuestionAnswered(PushItem item) {
        if (item.question != null) {
            item.question.is_answer = true;
            item.objectToStr();
            try {
                getDao(PushItem.class).createOrUpdate(item);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the matching keyword's id, or the string "0" when none matches. The caller's query
     * then looks for key_word_id "0", and Object covers both return types.
     */
    private Object getKeyWordId(String keyWord) {
        List<KeyWordItem> keyWordItems = (UserSession.getInstance(context)).getKeyWords();
        int len = keyWordItems.size();
        for (int i = 0; i < len; i++) {
            if (keyWordItems.get(i).key_word.equals(keyWord)) {
                return keyWordItems.get(i).id;
            }
        }
        return "0";
    }


    /**
     * Returns the ids, as strings, of the keywords under the first sort whose name matches, or
     * null when no sort matches.
     */
    private String[] getKeyWordIdsBySort(String sort) {
        String[] keyWordsId = null;
        List<KeyWordSortItem> keyWordSortItems = UserSession.getInstance(context).getKeyWordSorts();
        int length = keyWordSortItems.size();
        for (int i = 0; i < length; i++) {
            if (keyWordSortItems.get(i).name.equals(sort)) {
                List<KeyWordItem> keyWordItems = keyWordSortItems.get(i).keys;
                keyWordsId = new String[keyWordItems.size()];
                for (int j = 0; j < keyWordItems.size(); j++) {
                    keyWordsId[j] = keyWordItems.get(j).id + "";
                }
                return keyWordsId;
            }
        }
        return keyWordsId;
    }


    /**
     * Same paging as getPushItems, limited to type 5 rows of the current user.
     */
    public List<PushItem> getNotifyPushItems(int page) {
        List<PushItem> pushItems = null;
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
            pushItems = queryBuilder.offset(page * 10L).limit(10L).orderBy("create_time", false).where().eq("user_id", currentUserId()).and().eq("type", 5).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pushItems;
    }


    /**
     * Counts the current user's unread rows of types 1, 2 and 3; the long count is cast to int.
     */
    public int countUnreadReplies() {
        int count = 0;
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();

            count = (int) queryBuilder.where().eq("user_id", currentUserId()).and().eq("is_read", false).and().in("type", 1, 2, 3).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }


    public int countUnreadAnswers() {
        int count = 0;
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
            count = (int) queryBuilder.where().eq("user_id", currentUserId()).and().eq("is_read", false).and().eq("type", 2).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * le("type", 3) also counts any type below 1, unlike the explicit type list in
     * countUnreadReplies.
     */
    public int countUnreadForQuestion(int question_id) {
        int count = 0;
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            QueryBuilder<PushItem, Integer> queryBuilder = pushItemIntegerDao.queryBuilder();
            count = (int) queryBuilder.where().eq("user_id", currentUserId()).and().eq("question_id", question_id).and().eq("is_read", false).and().le("type", 3).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Marks every row of the current user for the question as read, whatever its type, and sends
     * no broadcast.
     */
    public void markQuestionRead(int questionId) {
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            UpdateBuilder<PushItem, Integer> updateBuilder = pushItemIntegerDao.updateBuilder();
            updateBuilder.where().eq("question_id", questionId).and().eq("user_id", currentUserId());
            updateBuilder.updateColumnValue("is_read", true);
            updateBuilder.update();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type 2 rows change. The broadcast is sent only after the update succeeds, so listeners
     * can refresh their unread counts.
     */
    public  void markAnswersRead() {
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            UpdateBuilder<PushItem, Integer> updateBuilder = pushItemIntegerDao.updateBuilder();
            updateBuilder.where().eq("user_id", currentUserId()).and().eq("is_read", false).and().eq("type", 2);
            updateBuilder.updateColumnValue("is_read", true);
            updateBuilder.update();
            Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_unread_count");
            context.sendBroadcast(intent);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers types 1 and 3; together with markAnswersRead, it clears every type that
     * countUnreadReplies counts.
     */
    public  void markRepliesAndNoticesRead() {
        try {
            Dao<PushItem, Integer> pushItemIntegerDao = getDao(PushItem.class);
            UpdateBuilder<PushItem, Integer> updateBuilder = pushItemIntegerDao.updateBuilder();
            updateBuilder.where().eq("user_id", currentUserId()).and().eq("is_read", false).and().in("type", 1, 3);
            updateBuilder.updateColumnValue("is_read", true);
            updateBuilder.update();
            Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_unread_count");
            context.sendBroadcast(intent);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
