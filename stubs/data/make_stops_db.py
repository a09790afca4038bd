#!/usr/bin/env python3
"""Builds src/main/assets/StopsDatabase.sqlite, the stops database the app ships, from
stubs/data/transit.json, the data set the stand-in transit API server (stubs/java/stubserver)
also reads, so both give the same stop codes and lines.
Run from the repository root: python3 stubs/data/make_stops_db.py"""
import json
import os
import sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
OUT = os.path.join(ROOT, "src", "main", "assets", "StopsDatabase.sqlite")
VERSION = 8  # StopsDatabaseHelper.DATABASE_VERSION

data = json.load(open(os.path.join(ROOT, "stubs", "data", "transit.json"), encoding="utf-8"))
os.makedirs(os.path.dirname(OUT), exist_ok=True)
if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.executescript("""
PRAGMA page_size = 1024;
CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE ZSTOP (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT, ZCODSTOP TEXT, ZLATITUDE REAL, ZLONGITUDE REAL,
  ZADDRESS TEXT, ZSTYLE INTEGER, ZCODLINES TEXT);
CREATE TABLE ZSERVICE (Z_PK INTEGER PRIMARY KEY, ZSERVICENAME TEXT, ZSTYLE INTEGER, ZSERVICEIDF TEXT,
  ZORIGIN TEXT, ZDESTINATION TEXT, ZSCHEDULECODE TEXT);
CREATE TABLE ZTRACT (ZSTOPID INTEGER, ZSERVICEID INTEGER, ZDIRECTION INTEGER, ZORDER INTEGER);
""")
db.execute("INSERT INTO android_metadata VALUES ('en_US')")

names = {s["code"]: s["name"] for s in data["stops"]}
stop_pk = {}
for pk, stop in enumerate(data["stops"], 1):
    lines = [line["code"] for line in data["lines"] if stop["code"] in line["stops"]]
    stop_pk[stop["code"]] = pk
    db.execute("INSERT INTO ZSTOP VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
               (pk, stop["name"], stop["code"], stop["lat"], stop["lon"], stop["address"], stop["style"], " ".join(lines)))

# ZDIRECTION 1 (INBOUND) runs from ZORIGIN to ZDESTINATION, 2 (OUTBOUND) back.
for pk, line in enumerate(data["lines"], 1):
    stops = line["stops"]
    db.execute("INSERT INTO ZSERVICE VALUES (?, ?, ?, ?, ?, ?, ?)",
               (pk, line["code"], line["style"], line["idf"], names[stops[0]], names[stops[-1]], line["schedule"]))
    for direction, ordered in ((1, stops), (2, stops[::-1])):
        for order, code in enumerate(ordered):
            db.execute("INSERT INTO ZTRACT VALUES (?, ?, ?, ?)", (stop_pk[code], pk, direction, order))

db.execute("PRAGMA user_version = %d" % VERSION)
db.commit()
db.execute("VACUUM")
db.close()
print("wrote", OUT)
