/*
 * Builds two fixed lookup tables from integer codes to emoji text and answers lookups on them. The
 * constructor fills map with 280 entries in seven blocks of forty. Each key is the block number 1
 * to 7 times 1000 plus a position from 1 to 40. It also fills mapCatagory with seven entries under
 * negative keys. No method in the class changes either table after construction, so callers test a
 * code with isContainCode or isContainCodeinCat and then fetch its string with getLabel or
 * getLabelCat. Every value is built from Unicode code points with Character.toChars, so each
 * string is ready to insert as text.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import java.util.HashMap;
import java.util.Map;

public class emoji {
    /**
     * Main table, keyed as block * 1000 + position; for example 4015 is block 4, position 15, so
     * code / 1000 gives the block and code % 1000 the position. Only keys 1001-1040, 2001-2040 and
     * so on up to 7001-7040 exist, so codes such as 1041, 1000 or 8001 are absent and getLabel
     * returns null for them. Values are not unique: two keys in block 3 hold the same string, so a
     * string cannot be mapped back to one code.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Second table, holding only negative keys, so no code is present in both tables. Each value
     * equals a string also held in map, one per block in block order: -17 matches 1005, and -192
     * through -197 match 2014, 3003, 4015, 5031, 6014 and 7005. The keys are not evenly spaced
     * (-17 is followed by -192), so they cannot be computed from a block number by a fixed offset.
     */
    private Map<Integer, String> mapCatagory = new HashMap<>();

    /**
     * All 287 puts run eagerly each time an instance is created, and every new instance builds its
     * own strings. Insertion order has no effect, because HashMap keeps no order and the keys
     * within each table are distinct.
     */
    public emoji() {
        // Block 1, keys 1001 to 1040, one code point per value. Every code point in this class is
        // above 0xFFFF, so Character.toChars returns a surrogate pair and each such string has
        // length 2. Worked for 0x1F600: subtracting 0x10000 gives 0xF600. The high unit is 0xD800
        // + (0xF600 >> 10) = 0xD83D, and the low unit is 0xDC00 + (0xF600 & 0x3FF) = 0xDE00.
        map.put(1001, new String(Character.toChars(0x1F600))); //smile1
        map.put(1002, new String(Character.toChars(0x1F62C))); //smile2
        map.put(1003, new String(Character.toChars(0x1F601))); //smile3
        map.put(1004, new String(Character.toChars(0x1F602))); //smile4
        // This string is repeated under -17 in mapCatagory, so changing the code point here
        // without changing it there makes the two tables disagree.
        map.put(1005, new String(Character.toChars(0x1F603))); //smile5
        map.put(1006, new String(Character.toChars(0x1F604))); //smile6
        map.put(1007, new String(Character.toChars(0x1F605))); //smile7
        map.put(1008, new String(Character.toChars(0x1F606))); //smile8
        map.put(1009, new String(Character.toChars(0x1F614))); //smile9
        map.put(1010, new String(Character.toChars(0x1F607))); //smile10
        map.put(1011, new String(Character.toChars(0x1F609))); //smile11
        map.put(1012, new String(Character.toChars(0x1F60A))); //smile12
        map.put(1013, new String(Character.toChars(0x1F642))); //smile13
        map.put(1014, new String(Character.toChars(0x1F62F))); //smile14
        map.put(1015, new String(Character.toChars(0x1F60B))); //smile15
        map.put(1016, new String(Character.toChars(0x1F60C))); //smile16
        map.put(1017, new String(Character.toChars(0x1F60D))); //smile17
        map.put(1018, new String(Character.toChars(0x1F618))); //smile18
        map.put(1019, new String(Character.toChars(0x1F623))); //smile19
        map.put(1020, new String(Character.toChars(0x1F617))); //smile20
        map.put(1021, new String(Character.toChars(0x1F619))); //smile21
        map.put(1022, new String(Character.toChars(0x1F61A))); //smile22
        map.put(1023, new String(Character.toChars(0x1F61C))); //smile23
        map.put(1024, new String(Character.toChars(0x1F61D))); //smile24
        map.put(1025, new String(Character.toChars(0x1F61B))); //smile25
        map.put(1026, new String(Character.toChars(0x1F62A))); //smile26
        map.put(1027, new String(Character.toChars(0x1F625))); //smile27
        map.put(1028, new String(Character.toChars(0x1F616))); //smile28
        map.put(1029, new String(Character.toChars(0x1F62D))); //smile29
        map.put(1030, new String(Character.toChars(0x1F637))); //smile30
        map.put(1031, new String(Character.toChars(0x1F60F))); //smile31
        map.put(1032, new String(Character.toChars(0x1F636))); //smile32
        map.put(1033, new String(Character.toChars(0x1F610))); //smile33
        map.put(1034, new String(Character.toChars(0x1F611))); //smile34
        map.put(1035, new String(Character.toChars(0x1F612))); //smile35
        map.put(1036, new String(Character.toChars(0x1F47D))); //smile36
        map.put(1037, new String(Character.toChars(0x1F63A))); //smile37
        map.put(1038, new String(Character.toChars(0x1F631))); //smile38
        map.put(1039, new String(Character.toChars(0x1F622))); //smile39
        // Position 40 closes the block; all seven blocks stop at the same position, so each holds
        // exactly forty keys.
        map.put(1040, new String(Character.toChars(0x1F621))); //smile40

        // Block 2, keys 2001 to 2040, built the same way as block 1 with one code point per value;
        // for example 2014 splits into block 2, position 14.
        map.put(2001, new String(Character.toChars(0x1F64C))); //hand1
        map.put(2002, new String(Character.toChars(0x1F44F))); //hand2
        map.put(2003, new String(Character.toChars(0x1F44B))); //hand3
        map.put(2004, new String(Character.toChars(0x1F44D))); //hand4
        map.put(2005, new String(Character.toChars(0x1F44E))); //hand5
        map.put(2006, new String(Character.toChars(0x1F44A))); //hand6
        map.put(2007, new String(Character.toChars(0x1F485))); //hand7
        map.put(2008, new String(Character.toChars(0x1F44C))); //hand8
        map.put(2009, new String(Character.toChars(0x1F4AA))); //hand9
        map.put(2010, new String(Character.toChars(0x1F64F))); //hand10
        map.put(2011, new String(Character.toChars(0x1F49B))); //hand11
        map.put(2012, new String(Character.toChars(0x1F49C))); //hand12
        map.put(2013, new String(Character.toChars(0x1F494))); //hand13
        // Repeated under -192 in mapCatagory; keep the two code points in step.
        map.put(2014, new String(Character.toChars(0x1F495))); //hand14
        map.put(2015, new String(Character.toChars(0x1F49E))); //hand15
        map.put(2016, new String(Character.toChars(0x1F493))); //hand16
        map.put(2017, new String(Character.toChars(0x1F497))); //hand17
        map.put(2018, new String(Character.toChars(0x1F496))); //hand18
        map.put(2019, new String(Character.toChars(0x1F498))); //hand19
        map.put(2020, new String(Character.toChars(0x1F49D))); //hand20
        map.put(2021, new String(Character.toChars(0x1F6AD))); //hand21
        map.put(2022, new String(Character.toChars(0x1F503))); //hand22
        map.put(2023, new String(Character.toChars(0x1F519))); //hand23
        map.put(2024, new String(Character.toChars(0x1F51B))); //hand24
        map.put(2025, new String(Character.toChars(0x1F502))); //hand25
        map.put(2026, new String(Character.toChars(0x1F504))); //hand26
        map.put(2027, new String(Character.toChars(0x1F534))); //hand27
        map.put(2028, new String(Character.toChars(0x1F524))); //hand28
        map.put(2029, new String(Character.toChars(0x1F53B))); //hand29
        map.put(2030, new String(Character.toChars(0x1F507))); //hand30
        map.put(2031, new String(Character.toChars(0x1F4F4))); //hand31
        map.put(2032, new String(Character.toChars(0x1F4F3))); //hand32
        map.put(2033, new String(Character.toChars(0x1F19A))); //hand33
        map.put(2034, new String(Character.toChars(0x1F515))); //hand34
        map.put(2035, new String(Character.toChars(0x1F3B5))); //hand35
        map.put(2036, new String(Character.toChars(0x1F4AD))); //hand36
        map.put(2037, new String(Character.toChars(0x1F4A2))); //hand37
        map.put(2038, new String(Character.toChars(0x1F4AF))); //hand38
        map.put(2039, new String(Character.toChars(0x1F506))); //hand39
        map.put(2040, new String(Character.toChars(0x1F552))); //hand40

        // Block 3, keys 3001 to 3040, one code point per value; the entry at 3003 is repeated
        // under -193 in mapCatagory.
        map.put(3001, new String(Character.toChars(0x1F3B3))); //ball1
        map.put(3002, new String(Character.toChars(0x1F3C0))); //ball2
        map.put(3003, new String(Character.toChars(0x1F3C8))); //ball3
        map.put(3004, new String(Character.toChars(0x1F3B9))); //ball4
        map.put(3005, new String(Character.toChars(0x1F3BE))); //ball5
        map.put(3006, new String(Character.toChars(0x1F3D0))); //ball6
        map.put(3007, new String(Character.toChars(0x1F3C9))); //ball7
        map.put(3008, new String(Character.toChars(0x1F3B1))); //ball8
        map.put(3009, new String(Character.toChars(0x1F3CC))); //ball9
        map.put(3010, new String(Character.toChars(0x1F3CB))); //ball10
        map.put(3011, new String(Character.toChars(0x1F3D3))); //ball11
        map.put(3012, new String(Character.toChars(0x1F3F8))); //ball12
        map.put(3013, new String(Character.toChars(0x1F3D2))); //ball13
        map.put(3014, new String(Character.toChars(0x1F3D1))); //ball14
        map.put(3015, new String(Character.toChars(0x1F3CF))); //ball15
        map.put(3016, new String(Character.toChars(0x1F3BF))); //ball16
        map.put(3017, new String(Character.toChars(0x1F574))); //ball17
        map.put(3018, new String(Character.toChars(0x1F3C2))); //ball18
        map.put(3019, new String(Character.toChars(0x1F3AB))); //ball19
        map.put(3020, new String(Character.toChars(0x1F3F9))); //ball20
        map.put(3021, new String(Character.toChars(0x1F3A3))); //ball21
        map.put(3022, new String(Character.toChars(0x1F6A3))); //ball22
        map.put(3023, new String(Character.toChars(0x1F3CA))); //ball23
        map.put(3024, new String(Character.toChars(0x1F3C4))); //ball24
        map.put(3025, new String(Character.toChars(0x1F6C0))); //ball25
        map.put(3026, new String(Character.toChars(0x1F3AA))); //ball26
        // Holds the same code point as 3010, so getLabel(3010) and getLabel(3027) return equal
        // strings, and both keys still count separately toward the block's forty.
        map.put(3027, new String(Character.toChars(0x1F3CB))); //ball27
        map.put(3028, new String(Character.toChars(0x1F6B4))); //ball28
        map.put(3029, new String(Character.toChars(0x1F6B5))); //ball29
        map.put(3030, new String(Character.toChars(0x1F3C7))); //ball30
        map.put(3031, new String(Character.toChars(0x1F3AE))); //ball31
        map.put(3032, new String(Character.toChars(0x1F3C6))); //ball32
        map.put(3033, new String(Character.toChars(0x1F3C5))); //ball33
        map.put(3034, new String(Character.toChars(0x1F397))); //ball34
        map.put(3035, new String(Character.toChars(0x1F3AD))); //ball35
        map.put(3036, new String(Character.toChars(0x1F3A8))); //ball36
        map.put(3037, new String(Character.toChars(0x1F3BC))); //ball37
        map.put(3038, new String(Character.toChars(0x1F3BA))); //ball38
        map.put(3039, new String(Character.toChars(0x1F3B8))); //ball39
        map.put(3040, new String(Character.toChars(0x1F3BB))); //ball40

        // Block 4, keys 4001 to 4040, one code point per value; the entry at 4015 is repeated
        // under -194 in mapCatagory.
        map.put(4001, new String(Character.toChars(0x1F34F))); //food1
        map.put(4002, new String(Character.toChars(0x1F34E))); //food2
        map.put(4003, new String(Character.toChars(0x1F34A))); //food3
        map.put(4004, new String(Character.toChars(0x1F34B))); //food4
        map.put(4005, new String(Character.toChars(0x1F34C))); //food5
        map.put(4006, new String(Character.toChars(0x1F349))); //food6
        map.put(4007, new String(Character.toChars(0x1F347))); //food7
        map.put(4008, new String(Character.toChars(0x1F353))); //food8
        map.put(4009, new String(Character.toChars(0x1F352))); //food9
        map.put(4010, new String(Character.toChars(0x1F345))); //food10
        map.put(4011, new String(Character.toChars(0x1F336))); //food11
        map.put(4012, new String(Character.toChars(0x1F33D))); //food12
        map.put(4013, new String(Character.toChars(0x1F9C0))); //food13
        map.put(4014, new String(Character.toChars(0x1F357))); //food14
        map.put(4015, new String(Character.toChars(0x1F354))); //food15
        map.put(4016, new String(Character.toChars(0x1F35F))); //food16
        map.put(4017, new String(Character.toChars(0x1F32D))); //food17
        map.put(4018, new String(Character.toChars(0x1F355))); //food18
        map.put(4019, new String(Character.toChars(0x1F35D))); //food19
        map.put(4020, new String(Character.toChars(0x1F32E))); //food20
        map.put(4021, new String(Character.toChars(0x1F372))); //food21
        map.put(4022, new String(Character.toChars(0x1F35C))); //food22
        map.put(4023, new String(Character.toChars(0x1F363))); //food23
        map.put(4024, new String(Character.toChars(0x1F35B))); //food24
        map.put(4025, new String(Character.toChars(0x1F362))); //food25
        map.put(4026, new String(Character.toChars(0x1F361))); //food26
        map.put(4027, new String(Character.toChars(0x1F367))); //food27
        map.put(4028, new String(Character.toChars(0x1F368))); //food28
        map.put(4029, new String(Character.toChars(0x1F366))); //food29
        map.put(4030, new String(Character.toChars(0x1F370))); //food30
        map.put(4031, new String(Character.toChars(0x1F382))); //food31
        map.put(4032, new String(Character.toChars(0x1F36C))); //food32
        map.put(4033, new String(Character.toChars(0x1F36D))); //food33
        map.put(4034, new String(Character.toChars(0x1F36B))); //food34
        map.put(4035, new String(Character.toChars(0x1F37F))); //food35
        map.put(4036, new String(Character.toChars(0x1F369))); //food36
        map.put(4037, new String(Character.toChars(0x1F36A))); //food37
        map.put(4038, new String(Character.toChars(0x1F377))); //food38
        map.put(4039, new String(Character.toChars(0x1F379))); //food39
        map.put(4040, new String(Character.toChars(0x1F375))); //food40

        // Block 5, keys 5001 to 5040, one code point per value; the entry at 5031 is repeated
        // under -195 in mapCatagory.
        map.put(5001, new String(Character.toChars(0x1F697))); //trans1
        map.put(5002, new String(Character.toChars(0x1F695))); //trans2
        map.put(5003, new String(Character.toChars(0x1F699))); //trans3
        map.put(5004, new String(Character.toChars(0x1F68C))); //trans4
        map.put(5005, new String(Character.toChars(0x1F68E))); //trans5
        map.put(5006, new String(Character.toChars(0x1F3CE))); //trans6
        map.put(5007, new String(Character.toChars(0x1F693))); //trans7
        map.put(5008, new String(Character.toChars(0x1F691))); //trans8
        map.put(5009, new String(Character.toChars(0x1F692))); //trans9
        map.put(5010, new String(Character.toChars(0x1F690))); //trans10
        map.put(5011, new String(Character.toChars(0x1F69A))); //trans11
        map.put(5012, new String(Character.toChars(0x1F69B))); //trans12
        map.put(5013, new String(Character.toChars(0x1F69C))); //trans13
        map.put(5014, new String(Character.toChars(0x1F3CD))); //trans14
        map.put(5015, new String(Character.toChars(0x1F6B2))); //trans15
        map.put(5016, new String(Character.toChars(0x1F6A8))); //trans16
        map.put(5017, new String(Character.toChars(0x1F694))); //trans17
        map.put(5018, new String(Character.toChars(0x1F68D))); //trans18
        map.put(5019, new String(Character.toChars(0x1F698))); //trans19
        map.put(5020, new String(Character.toChars(0x1F696))); //trans20
        map.put(5021, new String(Character.toChars(0x1F6A1))); //trans21
        map.put(5022, new String(Character.toChars(0x1F6A0))); //trans22
        map.put(5023, new String(Character.toChars(0x1F69F))); //trans23
        map.put(5024, new String(Character.toChars(0x1F683))); //trans24
        map.put(5025, new String(Character.toChars(0x1F68B))); //trans25
        map.put(5026, new String(Character.toChars(0x1F69D))); //trans26
        map.put(5027, new String(Character.toChars(0x1F684))); //trans27
        map.put(5028, new String(Character.toChars(0x1F685))); //trans28
        map.put(5029, new String(Character.toChars(0x1F688))); //trans29
        map.put(5030, new String(Character.toChars(0x1F69E))); //trans30
        map.put(5031, new String(Character.toChars(0x1F682))); //trans31
        map.put(5032, new String(Character.toChars(0x1F686))); //trans32
        map.put(5033, new String(Character.toChars(0x1F687))); //trans33
        map.put(5034, new String(Character.toChars(0x1F68A))); //trans34
        map.put(5035, new String(Character.toChars(0x1F689))); //trans35
        map.put(5036, new String(Character.toChars(0x1F681))); //trans36
        map.put(5037, new String(Character.toChars(0x1F6E9))); //trans37
        map.put(5038, new String(Character.toChars(0x1F6EB))); //trans38
        map.put(5039, new String(Character.toChars(0x1F6EC))); //trans39
        map.put(5040, new String(Character.toChars(0x1F6E5))); //trans40

        // Block 6, keys 6001 to 6040, one code point per value; the entry at 6014 is repeated
        // under -196 in mapCatagory.
        map.put(6001, new String(Character.toChars(0x1F384))); //nature1
        map.put(6002, new String(Character.toChars(0x1F332))); //nature2
        map.put(6003, new String(Character.toChars(0x1F333))); //nature3
        map.put(6004, new String(Character.toChars(0x1F334))); //nature4
        map.put(6005, new String(Character.toChars(0x1F331))); //nature5
        map.put(6006, new String(Character.toChars(0x1F340))); //nature6
        map.put(6007, new String(Character.toChars(0x1F38D))); //nature7
        map.put(6008, new String(Character.toChars(0x1F343))); //nature8
        map.put(6009, new String(Character.toChars(0x1F342))); //nature9
        map.put(6010, new String(Character.toChars(0x1F341))); //nature10
        map.put(6011, new String(Character.toChars(0x1F33E))); //nature11
        map.put(6012, new String(Character.toChars(0x1F33A))); //nature12
        map.put(6013, new String(Character.toChars(0x1F33B))); //nature13
        map.put(6014, new String(Character.toChars(0x1F339))); //nature14
        map.put(6015, new String(Character.toChars(0x1F337))); //nature15
        map.put(6016, new String(Character.toChars(0x1F33C))); //nature16
        map.put(6017, new String(Character.toChars(0x1F338))); //nature17
        map.put(6018, new String(Character.toChars(0x1F490))); //nature18
        map.put(6019, new String(Character.toChars(0x1F344))); //nature19
        map.put(6020, new String(Character.toChars(0x1F330))); //nature20
        map.put(6021, new String(Character.toChars(0x1F383))); //nature21
        map.put(6022, new String(Character.toChars(0x1F41A))); //nature22
        map.put(6023, new String(Character.toChars(0x1F578))); //nature23
        map.put(6024, new String(Character.toChars(0x1F30E))); //nature24
        map.put(6025, new String(Character.toChars(0x1F30F))); //nature25
        map.put(6026, new String(Character.toChars(0x1F315))); //nature26
        map.put(6027, new String(Character.toChars(0x1F316))); //nature27
        map.put(6028, new String(Character.toChars(0x1F317))); //nature28
        map.put(6029, new String(Character.toChars(0x1F318))); //nature29
        map.put(6030, new String(Character.toChars(0x1F311))); //nature30
        map.put(6031, new String(Character.toChars(0x1F436))); //nature31
        map.put(6032, new String(Character.toChars(0x1F325))); //nature32
        map.put(6033, new String(Character.toChars(0x1F326))); //nature33
        map.put(6034, new String(Character.toChars(0x1F431))); //nature34
        map.put(6035, new String(Character.toChars(0x1F329))); //nature35
        map.put(6036, new String(Character.toChars(0x1F525))); //nature36
        map.put(6037, new String(Character.toChars(0x1F4A5))); //nature37
        map.put(6038, new String(Character.toChars(0x1F649))); //nature38
        map.put(6039, new String(Character.toChars(0x1F648))); //nature39
        map.put(6040, new String(Character.toChars(0x1F64A))); //nature40

        // Block 7 values concatenate two code points from the regional indicator range U+1F1E6 to
        // U+1F1FF, which renderers that support flag sequences draw as one flag. Each value is
        // therefore two surrogate pairs, four UTF-16 chars long, rather than one code point. The
        // order of the pair matters, because swapping the two code points gives a different
        // sequence: 7005 and 7028 both begin differently from their reversed forms.
        map.put(7001, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EB))); //flag1
        map.put(7002, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FD))); //flag2
        map.put(7003, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F1))); //flag3
        map.put(7004, new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1FF))); //flag4
        map.put(7005, new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1E9))); //flag5
        map.put(7006, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F8))); //flag6
        map.put(7007, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1E9))); //flag7
        map.put(7008, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F4))); //flag8
        map.put(7009, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EE))); //flag9
        map.put(7010, new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1ED))); //flag10
        map.put(7011, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EC))); //flag11
        map.put(7012, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F7))); //flag12
        map.put(7013, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F2))); //flag13
        map.put(7014, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FC))); //flag14
        map.put(7015, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FA))); //flag15
        map.put(7016, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F9))); //flag16
        map.put(7017, new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FF))); //flag17
        map.put(7018, new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F2))); //flag18
        map.put(7019, new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F9))); //flag19
        map.put(7020, new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F4))); //flag20
        map.put(7021, new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F1))); //flag21
        map.put(7022, new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F7))); //flag22
        map.put(7023, new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1EC))); //flag23
        map.put(7024, new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1E6))); //flag24
        map.put(7025, new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1E6))); //flag25
        map.put(7026, new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1FE))); //flag26
        map.put(7027, new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1E9))); //flag27
        map.put(7028, new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F3))); //flag28
        map.put(7029, new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1EC))); //flag29
        map.put(7030, new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1FB))); //flag30
        map.put(7031, new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1FA))); //flag31
        map.put(7032, new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1F7))); //flag32
        map.put(7033, new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F3))); //flag33
        map.put(7034, new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F7))); //flag34
        map.put(7035, new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F6))); //flag35
        map.put(7036, new String(Character.toChars(0x1F1EF)) + new String(Character.toChars(0x1F1F5))); //flag36
        map.put(7037, new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1F5))); //flag37
        map.put(7038, new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F9))); //flag38
        map.put(7039, new String(Character.toChars(0x1F1F7)) + new String(Character.toChars(0x1F1FA))); //flag39
        // Last entry of map; across all blocks the keys run from 1001 up to 7040.
        map.put(7040, new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1F8))); //flag40

        // Values here are new String objects equal to, but not the same objects as, their map
        // counterparts, so compare them with equals, not ==.
        mapCatagory.put(-17,new String(Character.toChars(0x1F603)));
        mapCatagory.put(-192,new String(Character.toChars(0x1F495)));
        mapCatagory.put(-193,new String(Character.toChars(0x1F3C8)));
        mapCatagory.put(-194,new String(Character.toChars(0x1F354)));
        mapCatagory.put(-195,new String(Character.toChars(0x1F682)));
        mapCatagory.put(-196,new String(Character.toChars(0x1F339)));
        // The trailing flag5 tag matches map key 7005, which is built from the same two code
        // points in the same order.
        mapCatagory.put(-197,new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1E9))); //flag5

    }

    /**
     * Autoboxes code to Integer and returns the stored string, or null when the key is absent. For
     * example, getLabel(1005) yields a two-char string, while getLabel(-17) yields null because
     * negative keys live only in mapCatagory.
     */
    public String getLabel(int code){
        return map.get(code);
    }
    /**
     * Reads only mapCatagory, so positive codes such as 1005 return null here even though map
     * holds them.
     */
    public String getLabelCat(int code){
        return mapCatagory.get(code);
    }

    /**
     * True exactly when getLabel(code) would return non-null, since every value put into map is a
     * non-null string; checking first tells an absent code apart from a found one.
     */
    public boolean isContainCode(int code){
        return map.containsKey(code);
    }
    /**
     * The same membership test against mapCatagory: true for -17 and for -192 through -197, false
     * for neighbours such as -18, -191 or -198.
     */
    public boolean isContainCodeinCat(int code){
        return mapCatagory.containsKey(code);
    }

}
