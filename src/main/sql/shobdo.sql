-- shobdo.db, the engine's word database. The build turns this text into the asset:
--   sqlite3 shobdo.db < shobdo.sql
-- unigram: WordDB.loadWordsFromMysql reads columns 1 to 3 as id, word, freq.
-- bigram/trigram hold unigram ids. type 0 = shipped row, type 1 = learned from the user (UdbThread).
-- Bangla words are stored in Bangla script, as the phonetic parser writes them.

CREATE TABLE unigram (id INTEGER PRIMARY KEY, word TEXT NOT NULL, freq INTEGER NOT NULL DEFAULT 1, type INTEGER NOT NULL DEFAULT 0);
CREATE TABLE bigram (id INTEGER PRIMARY KEY, cur INTEGER NOT NULL, next INTEGER NOT NULL, freq INTEGER NOT NULL DEFAULT 1, type INTEGER NOT NULL DEFAULT 0);
CREATE TABLE trigram (id INTEGER PRIMARY KEY, prev INTEGER NOT NULL, cur INTEGER NOT NULL, next INTEGER NOT NULL, freq INTEGER NOT NULL DEFAULT 1, type INTEGER NOT NULL DEFAULT 0);
CREATE INDEX unigram_word ON unigram (word);
CREATE INDEX bigram_cur ON bigram (cur, next);
CREATE INDEX trigram_prev ON trigram (prev, cur, next);

-- sentence start tokens (Filter puts them in front of every sentence)
INSERT INTO unigram VALUES (1, '<bstart>', 1000, 0);
INSERT INTO unigram VALUES (2, '<estart>', 1000, 0);

-- Bangla (phonetic spelling in the comment)
INSERT INTO unigram VALUES (3, 'আমি', 900, 0);       -- ami
INSERT INTO unigram VALUES (4, 'তুমি', 700, 0);      -- tumi
INSERT INTO unigram VALUES (5, 'ভালো', 600, 0);      -- bhalO
INSERT INTO unigram VALUES (6, 'আছি', 500, 0);       -- achi
INSERT INTO unigram VALUES (7, 'কেমন', 500, 0);      -- kemon
INSERT INTO unigram VALUES (8, 'আছো', 400, 0);       -- achO
INSERT INTO unigram VALUES (9, 'আমার', 600, 0);      -- amar
INSERT INTO unigram VALUES (10, 'নাম', 400, 0);      -- nam
INSERT INTO unigram VALUES (11, 'কি', 800, 0);       -- ki
INSERT INTO unigram VALUES (12, 'তোমার', 500, 0);    -- tOmar
INSERT INTO unigram VALUES (13, 'বাংলা', 500, 0);    -- bangla
INSERT INTO unigram VALUES (14, 'বাংলাদেশ', 400, 0); -- bangladesh
INSERT INTO unigram VALUES (15, 'দেশ', 300, 0);      -- desh
INSERT INTO unigram VALUES (16, 'এখন', 400, 0);      -- Ekhon
INSERT INTO unigram VALUES (17, 'কথা', 300, 0);      -- kotha
INSERT INTO unigram VALUES (18, 'ভাত', 200, 0);      -- bhat
INSERT INTO unigram VALUES (19, 'পানি', 200, 0);     -- pani
INSERT INTO unigram VALUES (20, 'শব্দ', 200, 0);     -- shobdo
INSERT INTO unigram VALUES (21, 'ঢাকা', 200, 0);     -- Dhaka

-- English
INSERT INTO unigram VALUES (30, 'I', 900, 0);
INSERT INTO unigram VALUES (31, 'am', 700, 0);
INSERT INTO unigram VALUES (32, 'you', 800, 0);
INSERT INTO unigram VALUES (33, 'are', 700, 0);
INSERT INTO unigram VALUES (34, 'how', 500, 0);
INSERT INTO unigram VALUES (35, 'hello', 400, 0);
INSERT INTO unigram VALUES (36, 'Hello', 300, 0);
INSERT INTO unigram VALUES (37, 'world', 400, 0);
INSERT INTO unigram VALUES (38, 'the', 1000, 0);
INSERT INTO unigram VALUES (39, 'good', 500, 0);
INSERT INTO unigram VALUES (40, 'morning', 300, 0);
INSERT INTO unigram VALUES (41, 'fine', 300, 0);
INSERT INTO unigram VALUES (42, 'thank', 300, 0);
INSERT INTO unigram VALUES (43, 'is', 800, 0);
INSERT INTO unigram VALUES (44, 'my', 600, 0);
INSERT INTO unigram VALUES (45, 'name', 400, 0);
INSERT INTO unigram VALUES (46, 'what', 500, 0);
INSERT INTO unigram VALUES (47, 'keyboard', 200, 0);
INSERT INTO unigram VALUES (48, 'we', 500, 0);
INSERT INTO unigram VALUES (49, 'like', 400, 0);

-- bigrams (cur, next)
INSERT INTO bigram VALUES (NULL, 1, 3, 50, 0);   -- <bstart> আমি
INSERT INTO bigram VALUES (NULL, 3, 5, 30, 0);   -- আমি ভালো
INSERT INTO bigram VALUES (NULL, 5, 6, 25, 0);   -- ভালো আছি
INSERT INTO bigram VALUES (NULL, 4, 7, 20, 0);   -- তুমি কেমন
INSERT INTO bigram VALUES (NULL, 7, 8, 20, 0);   -- কেমন আছো
INSERT INTO bigram VALUES (NULL, 9, 10, 15, 0);  -- আমার নাম
INSERT INTO bigram VALUES (NULL, 12, 10, 10, 0); -- তোমার নাম
INSERT INTO bigram VALUES (NULL, 10, 11, 10, 0); -- নাম কি
INSERT INTO bigram VALUES (NULL, 2, 30, 50, 0);  -- <estart> I
INSERT INTO bigram VALUES (NULL, 30, 31, 40, 0); -- I am
INSERT INTO bigram VALUES (NULL, 31, 41, 10, 0); -- am fine
INSERT INTO bigram VALUES (NULL, 34, 33, 30, 0); -- how are
INSERT INTO bigram VALUES (NULL, 33, 32, 30, 0); -- are you
INSERT INTO bigram VALUES (NULL, 39, 40, 20, 0); -- good morning
INSERT INTO bigram VALUES (NULL, 42, 32, 20, 0); -- thank you
INSERT INTO bigram VALUES (NULL, 35, 37, 20, 0); -- hello world
INSERT INTO bigram VALUES (NULL, 44, 45, 20, 0); -- my name
INSERT INTO bigram VALUES (NULL, 45, 43, 20, 0); -- name is

-- trigrams (prev, cur, next)
INSERT INTO trigram VALUES (NULL, 1, 3, 5, 20, 0);    -- <bstart> আমি ভালো
INSERT INTO trigram VALUES (NULL, 3, 5, 6, 20, 0);    -- আমি ভালো আছি
INSERT INTO trigram VALUES (NULL, 4, 7, 8, 15, 0);    -- তুমি কেমন আছো
INSERT INTO trigram VALUES (NULL, 9, 10, 11, 10, 0);  -- আমার নাম কি
INSERT INTO trigram VALUES (NULL, 2, 30, 31, 30, 0);  -- <estart> I am
INSERT INTO trigram VALUES (NULL, 34, 33, 32, 20, 0); -- how are you
INSERT INTO trigram VALUES (NULL, 44, 45, 43, 15, 0); -- my name is
