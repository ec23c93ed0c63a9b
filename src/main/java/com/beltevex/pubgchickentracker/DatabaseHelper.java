/*
 * Defines the schema of five SQLite tables and hands it to SQLiteOpenHelper, which runs onCreate
 * the first time the named database is opened and onUpgrade when the version number passed in
 * changes. The constructor only builds the CREATE statements into fields, and both callbacks read
 * those fields. An upgrade drops every table and rebuilds them empty, so all stored players,
 * matches and season rows are discarded.
 */
package com.beltevex.pubgchickentracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    String createPlayerListSql;
    String createMatchListSql;
    String createMatchInfoSql;
    String createSeasonsSql;
    String createIncludedDataSql;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Each statement is built once here so onCreate and onUpgrade run the same schema.
        createPlayerListSql = "create table playerList('id' integer primary key autoincrement, 'playerName' text not null," +
                "'playerID' TEXT ,'seasonStats' TEXT);";
        createMatchListSql = "create table matchList('id' integer primary key autoincrement, 'playerName' TEXT not null," +
                "'playerID' TEXT ,'mapName' TEXT , 'matchID' TEXT);";
        // A matchInfo insert without createdAt or playerName is rejected by the not null
        // constraints.
        createMatchInfoSql = "create table matchInfo('id' integer primary key autoincrement, 'playerName' TEXT not null," +
                "'gameMode' TEXT ,'mapName' TEXT ,'matchID' TEXT ,'createdAt' TEXT not null," +
                "'matchStatsObject' TEXT)";
        createSeasonsSql = "create table seasons ('id' integer primary key autoincrement, 'seasonId' TEXT not null, 'isCurrentSeason' TEXT)";
        // includedData has no primary key and its id column is TEXT, so the same row can be stored
        // more than once.
        createIncludedDataSql = "create table includedData('playerName' TEXT ,'matchID' TEXT," +
                "'type' TEXT, 'id' TEXT, 'username' TEXT, 'JsonObject' TEXT)";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createPlayerListSql);
        db.execSQL(createMatchListSql);
        db.execSQL(createMatchInfoSql);
        db.execSQL(createSeasonsSql);
        db.execSQL(createIncludedDataSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists playerList");
        db.execSQL("drop table if exists matchList");
        db.execSQL("drop table if exists matchInfo");
        db.execSQL("drop table if exists seasons");
        db.execSQL("drop table if exists includedData");
        // Rebuilds the tables after the drops above so the database is usable again at the new
        // version.
        onCreate(db);
    }
}
