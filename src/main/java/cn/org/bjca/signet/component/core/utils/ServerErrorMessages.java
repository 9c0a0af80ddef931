/*
 * Turns server error-code strings into English messages, but only when the context's configured
 * language is English. For any other language, the caller's fallback text passes through
 * unchanged. A static table, built once at class load, links each code string to an Android string
 * resource id. getLocalizedError asks isEnglishLocale whether translation applies and only then
 * looks in the table. Codes missing from the table, other than null and "0", are shown through a
 * generic English template that embeds the raw code. The class keeps no per-call state, so calls
 * can come in any order and from any thread.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 后台错误码 → 英文字符串 映射。
 * 仅做 en-locale 拦截；其他 locale 直接返回调用方传入的 fallback。
 * 未识别的错误码 fallback 显示带错误码的统一英文占位，避免直接弹出中文。
 */
public class ServerErrorMessages {

    /**
     * Written only inside the static initializer below and read only through get in
     * getLocalizedError. Because the field is private and nothing else writes to it, the map is
     * effectively read-only once class initialization finishes. The JVM's class-initialization
     * rules make the completed map visible to every thread that later calls getLocalizedError.
     * Keys are the full code text: a lowercase "0x" prefix followed by eight hex digits with
     * uppercase letters. Values are R.string ids, resolved later against the caller's context.
     */
    private static final Map<String, Integer> errorCodeToStringId = new HashMap<>();

    static {
        // Runs once, when the class is first initialized, before any call to getLocalizedError can
        // read the map. Entries are listed in ascending hex order and grouped by code range, which
        // makes gaps easy to spot when adding codes. Each key must be spelled exactly as the codes
        // arrive, because HashMap lookup is case-sensitive. For example, "0x8000000A" matches,
        // while "0x8000000a" misses and falls through to the unknown-code template. Adding a key
        // that already exists would quietly replace its earlier resource id, since put overwrites.
        errorCodeToStringId.put("0x80000000", R.string.bjca_signet_srv_80000000 );
        // Each entry pairs a key with the resource named by the same eight digits. The int id is
        // boxed into an Integer, so a missing key comes back from get as null rather than as a
        // zero id, and getLocalizedError depends on that null.
        errorCodeToStringId.put("0x80000001", R.string.bjca_signet_srv_80000001 );
        errorCodeToStringId.put("0x80000002", R.string.bjca_signet_srv_80000002 );
        errorCodeToStringId.put("0x80000003", R.string.bjca_signet_srv_80000003 );
        errorCodeToStringId.put("0x80000004", R.string.bjca_signet_srv_80000004 );
        errorCodeToStringId.put("0x80000005", R.string.bjca_signet_srv_80000005 );
        errorCodeToStringId.put("0x80000006", R.string.bjca_signet_srv_80000006 );
        errorCodeToStringId.put("0x80000007", R.string.bjca_signet_srv_80000007 );
        errorCodeToStringId.put("0x80000008", R.string.bjca_signet_srv_80000008 );
        errorCodeToStringId.put("0x80000009", R.string.bjca_signet_srv_80000009 );
        // This is the first key containing a hex letter. The key uses uppercase A while the
        // resource name uses lowercase a. Only the key string affects matching; the resource
        // name's spelling does not.
        errorCodeToStringId.put("0x8000000A", R.string.bjca_signet_srv_8000000a );
        errorCodeToStringId.put("0x8000000B", R.string.bjca_signet_srv_8000000b );
        errorCodeToStringId.put("0x8000000C", R.string.bjca_signet_srv_8000000c );
        errorCodeToStringId.put("0x8000000D", R.string.bjca_signet_srv_8000000d );
        errorCodeToStringId.put("0x8000000E", R.string.bjca_signet_srv_8000000e );
        errorCodeToStringId.put("0x8000000F", R.string.bjca_signet_srv_8000000f );
        errorCodeToStringId.put("0x80000010", R.string.bjca_signet_srv_80000010 );
        errorCodeToStringId.put("0x80000011", R.string.bjca_signet_srv_80000011 );
        errorCodeToStringId.put("0x80000012", R.string.bjca_signet_srv_80000012 );
        errorCodeToStringId.put("0x80000013", R.string.bjca_signet_srv_80000013 );
        errorCodeToStringId.put("0x80000014", R.string.bjca_signet_srv_80000014 );
        // This is the last entry of the 0x800000xx range. Codes from 0x80000016 up to 0x80001001
        // have no mapping, so in an English locale they produce the unknown-code template.
        errorCodeToStringId.put("0x80000015", R.string.bjca_signet_srv_80000015 );
        // Start of the 0x80001xxx range, which begins at 0x80001002, so 0x80001000 and 0x80001001
        // are unmapped. Some numbers inside the range are skipped too, for example 0x80001011 and
        // 0x80001016. They behave like any other unknown code: the template with the code
        // inserted.
        errorCodeToStringId.put("0x80001002", R.string.bjca_signet_srv_80001002 );
        errorCodeToStringId.put("0x80001003", R.string.bjca_signet_srv_80001003 );
        errorCodeToStringId.put("0x80001004", R.string.bjca_signet_srv_80001004 );
        errorCodeToStringId.put("0x80001005", R.string.bjca_signet_srv_80001005 );
        errorCodeToStringId.put("0x80001006", R.string.bjca_signet_srv_80001006 );
        errorCodeToStringId.put("0x80001007", R.string.bjca_signet_srv_80001007 );
        errorCodeToStringId.put("0x80001008", R.string.bjca_signet_srv_80001008 );
        errorCodeToStringId.put("0x80001009", R.string.bjca_signet_srv_80001009 );
        errorCodeToStringId.put("0x8000100A", R.string.bjca_signet_srv_8000100a );
        errorCodeToStringId.put("0x8000100B", R.string.bjca_signet_srv_8000100b );
        errorCodeToStringId.put("0x8000100C", R.string.bjca_signet_srv_8000100c );
        errorCodeToStringId.put("0x8000100D", R.string.bjca_signet_srv_8000100d );
        errorCodeToStringId.put("0x8000100E", R.string.bjca_signet_srv_8000100e );
        errorCodeToStringId.put("0x8000100F", R.string.bjca_signet_srv_8000100f );
        errorCodeToStringId.put("0x80001010", R.string.bjca_signet_srv_80001010 );
        errorCodeToStringId.put("0x80001012", R.string.bjca_signet_srv_80001012 );
        errorCodeToStringId.put("0x80001013", R.string.bjca_signet_srv_80001013 );
        errorCodeToStringId.put("0x80001014", R.string.bjca_signet_srv_80001014 );
        errorCodeToStringId.put("0x80001015", R.string.bjca_signet_srv_80001015 );
        errorCodeToStringId.put("0x80001017", R.string.bjca_signet_srv_80001017 );
        errorCodeToStringId.put("0x80001018", R.string.bjca_signet_srv_80001018 );
        errorCodeToStringId.put("0x80001019", R.string.bjca_signet_srv_80001019 );
        errorCodeToStringId.put("0x8000101A", R.string.bjca_signet_srv_8000101a );
        // After 0x8000101A the keys jump to 0x80001020, so 0x8000101B through 0x8000101F are
        // unmapped. From here through 0x80001117 the keys use only decimal-looking digits.
        // Hex-letter codes in this stretch, such as 0x8000102A, are therefore not in the table.
        // 0x80001046 is skipped as well.
        errorCodeToStringId.put("0x80001020", R.string.bjca_signet_srv_80001020 );
        errorCodeToStringId.put("0x80001021", R.string.bjca_signet_srv_80001021 );
        errorCodeToStringId.put("0x80001022", R.string.bjca_signet_srv_80001022 );
        errorCodeToStringId.put("0x80001023", R.string.bjca_signet_srv_80001023 );
        errorCodeToStringId.put("0x80001024", R.string.bjca_signet_srv_80001024 );
        errorCodeToStringId.put("0x80001025", R.string.bjca_signet_srv_80001025 );
        errorCodeToStringId.put("0x80001026", R.string.bjca_signet_srv_80001026 );
        errorCodeToStringId.put("0x80001027", R.string.bjca_signet_srv_80001027 );
        errorCodeToStringId.put("0x80001028", R.string.bjca_signet_srv_80001028 );
        errorCodeToStringId.put("0x80001029", R.string.bjca_signet_srv_80001029 );
        errorCodeToStringId.put("0x80001030", R.string.bjca_signet_srv_80001030 );
        errorCodeToStringId.put("0x80001031", R.string.bjca_signet_srv_80001031 );
        errorCodeToStringId.put("0x80001032", R.string.bjca_signet_srv_80001032 );
        errorCodeToStringId.put("0x80001033", R.string.bjca_signet_srv_80001033 );
        errorCodeToStringId.put("0x80001034", R.string.bjca_signet_srv_80001034 );
        errorCodeToStringId.put("0x80001035", R.string.bjca_signet_srv_80001035 );
        errorCodeToStringId.put("0x80001036", R.string.bjca_signet_srv_80001036 );
        errorCodeToStringId.put("0x80001037", R.string.bjca_signet_srv_80001037 );
        errorCodeToStringId.put("0x80001038", R.string.bjca_signet_srv_80001038 );
        errorCodeToStringId.put("0x80001039", R.string.bjca_signet_srv_80001039 );
        errorCodeToStringId.put("0x80001040", R.string.bjca_signet_srv_80001040 );
        errorCodeToStringId.put("0x80001041", R.string.bjca_signet_srv_80001041 );
        errorCodeToStringId.put("0x80001042", R.string.bjca_signet_srv_80001042 );
        errorCodeToStringId.put("0x80001043", R.string.bjca_signet_srv_80001043 );
        errorCodeToStringId.put("0x80001044", R.string.bjca_signet_srv_80001044 );
        errorCodeToStringId.put("0x80001045", R.string.bjca_signet_srv_80001045 );
        errorCodeToStringId.put("0x80001047", R.string.bjca_signet_srv_80001047 );
        errorCodeToStringId.put("0x80001048", R.string.bjca_signet_srv_80001048 );
        errorCodeToStringId.put("0x80001049", R.string.bjca_signet_srv_80001049 );
        errorCodeToStringId.put("0x80001050", R.string.bjca_signet_srv_80001050 );
        errorCodeToStringId.put("0x80001051", R.string.bjca_signet_srv_80001051 );
        errorCodeToStringId.put("0x80001052", R.string.bjca_signet_srv_80001052 );
        errorCodeToStringId.put("0x80001053", R.string.bjca_signet_srv_80001053 );
        errorCodeToStringId.put("0x80001054", R.string.bjca_signet_srv_80001054 );
        errorCodeToStringId.put("0x80001055", R.string.bjca_signet_srv_80001055 );
        errorCodeToStringId.put("0x80001056", R.string.bjca_signet_srv_80001056 );
        errorCodeToStringId.put("0x80001057", R.string.bjca_signet_srv_80001057 );
        errorCodeToStringId.put("0x80001058", R.string.bjca_signet_srv_80001058 );
        errorCodeToStringId.put("0x80001059", R.string.bjca_signet_srv_80001059 );
        errorCodeToStringId.put("0x80001060", R.string.bjca_signet_srv_80001060 );
        errorCodeToStringId.put("0x80001061", R.string.bjca_signet_srv_80001061 );
        errorCodeToStringId.put("0x80001062", R.string.bjca_signet_srv_80001062 );
        errorCodeToStringId.put("0x80001063", R.string.bjca_signet_srv_80001063 );
        errorCodeToStringId.put("0x80001064", R.string.bjca_signet_srv_80001064 );
        errorCodeToStringId.put("0x80001065", R.string.bjca_signet_srv_80001065 );
        errorCodeToStringId.put("0x80001066", R.string.bjca_signet_srv_80001066 );
        errorCodeToStringId.put("0x80001067", R.string.bjca_signet_srv_80001067 );
        errorCodeToStringId.put("0x80001068", R.string.bjca_signet_srv_80001068 );
        errorCodeToStringId.put("0x80001069", R.string.bjca_signet_srv_80001069 );
        errorCodeToStringId.put("0x80001070", R.string.bjca_signet_srv_80001070 );
        errorCodeToStringId.put("0x80001071", R.string.bjca_signet_srv_80001071 );
        errorCodeToStringId.put("0x80001072", R.string.bjca_signet_srv_80001072 );
        errorCodeToStringId.put("0x80001073", R.string.bjca_signet_srv_80001073 );
        errorCodeToStringId.put("0x80001074", R.string.bjca_signet_srv_80001074 );
        errorCodeToStringId.put("0x80001075", R.string.bjca_signet_srv_80001075 );
        errorCodeToStringId.put("0x80001076", R.string.bjca_signet_srv_80001076 );
        errorCodeToStringId.put("0x80001077", R.string.bjca_signet_srv_80001077 );
        errorCodeToStringId.put("0x80001078", R.string.bjca_signet_srv_80001078 );
        errorCodeToStringId.put("0x80001079", R.string.bjca_signet_srv_80001079 );
        errorCodeToStringId.put("0x80001080", R.string.bjca_signet_srv_80001080 );
        errorCodeToStringId.put("0x80001081", R.string.bjca_signet_srv_80001081 );
        errorCodeToStringId.put("0x80001082", R.string.bjca_signet_srv_80001082 );
        errorCodeToStringId.put("0x80001083", R.string.bjca_signet_srv_80001083 );
        errorCodeToStringId.put("0x80001084", R.string.bjca_signet_srv_80001084 );
        errorCodeToStringId.put("0x80001085", R.string.bjca_signet_srv_80001085 );
        errorCodeToStringId.put("0x80001086", R.string.bjca_signet_srv_80001086 );
        errorCodeToStringId.put("0x80001087", R.string.bjca_signet_srv_80001087 );
        errorCodeToStringId.put("0x80001088", R.string.bjca_signet_srv_80001088 );
        errorCodeToStringId.put("0x80001089", R.string.bjca_signet_srv_80001089 );
        errorCodeToStringId.put("0x80001090", R.string.bjca_signet_srv_80001090 );
        errorCodeToStringId.put("0x80001091", R.string.bjca_signet_srv_80001091 );
        errorCodeToStringId.put("0x80001092", R.string.bjca_signet_srv_80001092 );
        errorCodeToStringId.put("0x80001093", R.string.bjca_signet_srv_80001093 );
        errorCodeToStringId.put("0x80001094", R.string.bjca_signet_srv_80001094 );
        errorCodeToStringId.put("0x80001095", R.string.bjca_signet_srv_80001095 );
        errorCodeToStringId.put("0x80001096", R.string.bjca_signet_srv_80001096 );
        errorCodeToStringId.put("0x80001097", R.string.bjca_signet_srv_80001097 );
        errorCodeToStringId.put("0x80001098", R.string.bjca_signet_srv_80001098 );
        errorCodeToStringId.put("0x80001099", R.string.bjca_signet_srv_80001099 );
        // The 0x800011xx keys continue the same pattern and stop at 0x80001117. 0x80001118 and
        // higher in this range produce the unknown-code template.
        errorCodeToStringId.put("0x80001100", R.string.bjca_signet_srv_80001100 );
        errorCodeToStringId.put("0x80001101", R.string.bjca_signet_srv_80001101 );
        errorCodeToStringId.put("0x80001102", R.string.bjca_signet_srv_80001102 );
        errorCodeToStringId.put("0x80001103", R.string.bjca_signet_srv_80001103 );
        errorCodeToStringId.put("0x80001104", R.string.bjca_signet_srv_80001104 );
        errorCodeToStringId.put("0x80001105", R.string.bjca_signet_srv_80001105 );
        errorCodeToStringId.put("0x80001106", R.string.bjca_signet_srv_80001106 );
        errorCodeToStringId.put("0x80001107", R.string.bjca_signet_srv_80001107 );
        errorCodeToStringId.put("0x80001108", R.string.bjca_signet_srv_80001108 );
        errorCodeToStringId.put("0x80001109", R.string.bjca_signet_srv_80001109 );
        errorCodeToStringId.put("0x80001110", R.string.bjca_signet_srv_80001110 );
        errorCodeToStringId.put("0x80001111", R.string.bjca_signet_srv_80001111 );
        errorCodeToStringId.put("0x80001112", R.string.bjca_signet_srv_80001112 );
        errorCodeToStringId.put("0x80001113", R.string.bjca_signet_srv_80001113 );
        errorCodeToStringId.put("0x80001114", R.string.bjca_signet_srv_80001114 );
        errorCodeToStringId.put("0x80001115", R.string.bjca_signet_srv_80001115 );
        errorCodeToStringId.put("0x80001116", R.string.bjca_signet_srv_80001116 );
        errorCodeToStringId.put("0x80001117", R.string.bjca_signet_srv_80001117 );
        // Start of the 0x80002xxx range. 0x80002008 is skipped between 0x80002007 and 0x80002009,
        // so that code takes the unknown-code path.
        errorCodeToStringId.put("0x80002001", R.string.bjca_signet_srv_80002001 );
        errorCodeToStringId.put("0x80002002", R.string.bjca_signet_srv_80002002 );
        errorCodeToStringId.put("0x80002003", R.string.bjca_signet_srv_80002003 );
        errorCodeToStringId.put("0x80002004", R.string.bjca_signet_srv_80002004 );
        errorCodeToStringId.put("0x80002005", R.string.bjca_signet_srv_80002005 );
        errorCodeToStringId.put("0x80002006", R.string.bjca_signet_srv_80002006 );
        errorCodeToStringId.put("0x80002007", R.string.bjca_signet_srv_80002007 );
        errorCodeToStringId.put("0x80002009", R.string.bjca_signet_srv_80002009 );
        errorCodeToStringId.put("0x80002010", R.string.bjca_signet_srv_80002010 );
        errorCodeToStringId.put("0x80002011", R.string.bjca_signet_srv_80002011 );
        errorCodeToStringId.put("0x80002012", R.string.bjca_signet_srv_80002012 );
        errorCodeToStringId.put("0x80002013", R.string.bjca_signet_srv_80002013 );
        errorCodeToStringId.put("0x80002014", R.string.bjca_signet_srv_80002014 );
        errorCodeToStringId.put("0x80002015", R.string.bjca_signet_srv_80002015 );
        errorCodeToStringId.put("0x80002016", R.string.bjca_signet_srv_80002016 );
        errorCodeToStringId.put("0x80002017", R.string.bjca_signet_srv_80002017 );
        errorCodeToStringId.put("0x80002018", R.string.bjca_signet_srv_80002018 );
        errorCodeToStringId.put("0x80002019", R.string.bjca_signet_srv_80002019 );
        errorCodeToStringId.put("0x80002020", R.string.bjca_signet_srv_80002020 );
        errorCodeToStringId.put("0x80002021", R.string.bjca_signet_srv_80002021 );
        errorCodeToStringId.put("0x80002022", R.string.bjca_signet_srv_80002022 );
        errorCodeToStringId.put("0x80002023", R.string.bjca_signet_srv_80002023 );
        errorCodeToStringId.put("0x80002024", R.string.bjca_signet_srv_80002024 );
        errorCodeToStringId.put("0x80002025", R.string.bjca_signet_srv_80002025 );
        errorCodeToStringId.put("0x80002026", R.string.bjca_signet_srv_80002026 );
        // Start of the 0x80003xxx range, beginning at 0x80003002, so 0x80003001 is unmapped. The
        // letter keys 0x8000300A, 0x8000300B and 0x8000300E appear, then the sequence resumes at
        // 0x80003014. Codes in between, such as 0x8000300C or 0x80003010, have no entry.
        errorCodeToStringId.put("0x80003002", R.string.bjca_signet_srv_80003002 );
        errorCodeToStringId.put("0x80003003", R.string.bjca_signet_srv_80003003 );
        errorCodeToStringId.put("0x80003004", R.string.bjca_signet_srv_80003004 );
        errorCodeToStringId.put("0x80003005", R.string.bjca_signet_srv_80003005 );
        errorCodeToStringId.put("0x80003006", R.string.bjca_signet_srv_80003006 );
        errorCodeToStringId.put("0x80003007", R.string.bjca_signet_srv_80003007 );
        errorCodeToStringId.put("0x80003008", R.string.bjca_signet_srv_80003008 );
        errorCodeToStringId.put("0x80003009", R.string.bjca_signet_srv_80003009 );
        errorCodeToStringId.put("0x8000300A", R.string.bjca_signet_srv_8000300a );
        errorCodeToStringId.put("0x8000300B", R.string.bjca_signet_srv_8000300b );
        errorCodeToStringId.put("0x8000300E", R.string.bjca_signet_srv_8000300e );
        errorCodeToStringId.put("0x80003014", R.string.bjca_signet_srv_80003014 );
        errorCodeToStringId.put("0x80003015", R.string.bjca_signet_srv_80003015 );
        errorCodeToStringId.put("0x80003016", R.string.bjca_signet_srv_80003016 );
        errorCodeToStringId.put("0x80003017", R.string.bjca_signet_srv_80003017 );
        errorCodeToStringId.put("0x80003018", R.string.bjca_signet_srv_80003018 );
        errorCodeToStringId.put("0x80003019", R.string.bjca_signet_srv_80003019 );
        errorCodeToStringId.put("0x80003020", R.string.bjca_signet_srv_80003020 );
        errorCodeToStringId.put("0x80003021", R.string.bjca_signet_srv_80003021 );
        errorCodeToStringId.put("0x80003022", R.string.bjca_signet_srv_80003022 );
        errorCodeToStringId.put("0x80003023", R.string.bjca_signet_srv_80003023 );
        errorCodeToStringId.put("0x80003024", R.string.bjca_signet_srv_80003024 );
        errorCodeToStringId.put("0x80003025", R.string.bjca_signet_srv_80003025 );
        errorCodeToStringId.put("0x80003026", R.string.bjca_signet_srv_80003026 );
        errorCodeToStringId.put("0x80003027", R.string.bjca_signet_srv_80003027 );
        errorCodeToStringId.put("0x80003028", R.string.bjca_signet_srv_80003028 );
        errorCodeToStringId.put("0x80003029", R.string.bjca_signet_srv_80003029 );
        errorCodeToStringId.put("0x80003030", R.string.bjca_signet_srv_80003030 );
        // 0x80003031 is skipped before this key, so it gets the template, while its neighbours
        // 0x80003030 and 0x80003032 resolve to their own resources.
        errorCodeToStringId.put("0x80003032", R.string.bjca_signet_srv_80003032 );
        errorCodeToStringId.put("0x80003033", R.string.bjca_signet_srv_80003033 );
        errorCodeToStringId.put("0x80003034", R.string.bjca_signet_srv_80003034 );
        errorCodeToStringId.put("0x80003035", R.string.bjca_signet_srv_80003035 );
        errorCodeToStringId.put("0x80003036", R.string.bjca_signet_srv_80003036 );
        errorCodeToStringId.put("0x80003037", R.string.bjca_signet_srv_80003037 );
        errorCodeToStringId.put("0x80003038", R.string.bjca_signet_srv_80003038 );
        errorCodeToStringId.put("0x80003039", R.string.bjca_signet_srv_80003039 );
        errorCodeToStringId.put("0x80003040", R.string.bjca_signet_srv_80003040 );
        errorCodeToStringId.put("0x80003041", R.string.bjca_signet_srv_80003041 );
        errorCodeToStringId.put("0x80003042", R.string.bjca_signet_srv_80003042 );
        errorCodeToStringId.put("0x80003043", R.string.bjca_signet_srv_80003043 );
        errorCodeToStringId.put("0x80003044", R.string.bjca_signet_srv_80003044 );
        errorCodeToStringId.put("0x80003045", R.string.bjca_signet_srv_80003045 );
        errorCodeToStringId.put("0x80003046", R.string.bjca_signet_srv_80003046 );
        errorCodeToStringId.put("0x80003047", R.string.bjca_signet_srv_80003047 );
        errorCodeToStringId.put("0x80003048", R.string.bjca_signet_srv_80003048 );
        errorCodeToStringId.put("0x80003049", R.string.bjca_signet_srv_80003049 );
        errorCodeToStringId.put("0x80003050", R.string.bjca_signet_srv_80003050 );
        errorCodeToStringId.put("0x80003051", R.string.bjca_signet_srv_80003051 );
        errorCodeToStringId.put("0x80003052", R.string.bjca_signet_srv_80003052 );
        errorCodeToStringId.put("0x80003053", R.string.bjca_signet_srv_80003053 );
        errorCodeToStringId.put("0x80003054", R.string.bjca_signet_srv_80003054 );
        errorCodeToStringId.put("0x80003055", R.string.bjca_signet_srv_80003055 );
        errorCodeToStringId.put("0x80003056", R.string.bjca_signet_srv_80003056 );
        errorCodeToStringId.put("0x80003057", R.string.bjca_signet_srv_80003057 );
        errorCodeToStringId.put("0x80003058", R.string.bjca_signet_srv_80003058 );
        errorCodeToStringId.put("0x80003059", R.string.bjca_signet_srv_80003059 );
        errorCodeToStringId.put("0x80003060", R.string.bjca_signet_srv_80003060 );
        errorCodeToStringId.put("0x80003061", R.string.bjca_signet_srv_80003061 );
        errorCodeToStringId.put("0x80003062", R.string.bjca_signet_srv_80003062 );
        errorCodeToStringId.put("0x80003063", R.string.bjca_signet_srv_80003063 );
        errorCodeToStringId.put("0x80003064", R.string.bjca_signet_srv_80003064 );
        errorCodeToStringId.put("0x80003065", R.string.bjca_signet_srv_80003065 );
        errorCodeToStringId.put("0x80003066", R.string.bjca_signet_srv_80003066 );
        errorCodeToStringId.put("0x80003067", R.string.bjca_signet_srv_80003067 );
        errorCodeToStringId.put("0x80003068", R.string.bjca_signet_srv_80003068 );
        errorCodeToStringId.put("0x80003069", R.string.bjca_signet_srv_80003069 );
        errorCodeToStringId.put("0x80003070", R.string.bjca_signet_srv_80003070 );
        errorCodeToStringId.put("0x80003071", R.string.bjca_signet_srv_80003071 );
        errorCodeToStringId.put("0x80003072", R.string.bjca_signet_srv_80003072 );
        errorCodeToStringId.put("0x80003073", R.string.bjca_signet_srv_80003073 );
        errorCodeToStringId.put("0x80003074", R.string.bjca_signet_srv_80003074 );
        errorCodeToStringId.put("0x80003075", R.string.bjca_signet_srv_80003075 );
        errorCodeToStringId.put("0x80003076", R.string.bjca_signet_srv_80003076 );
        errorCodeToStringId.put("0x80003077", R.string.bjca_signet_srv_80003077 );
        errorCodeToStringId.put("0x80003078", R.string.bjca_signet_srv_80003078 );
        errorCodeToStringId.put("0x80003079", R.string.bjca_signet_srv_80003079 );
        errorCodeToStringId.put("0x80003080", R.string.bjca_signet_srv_80003080 );
        errorCodeToStringId.put("0x80003081", R.string.bjca_signet_srv_80003081 );
        errorCodeToStringId.put("0x80003082", R.string.bjca_signet_srv_80003082 );
        errorCodeToStringId.put("0x80003083", R.string.bjca_signet_srv_80003083 );
        errorCodeToStringId.put("0x80003084", R.string.bjca_signet_srv_80003084 );
        errorCodeToStringId.put("0x80003085", R.string.bjca_signet_srv_80003085 );
        errorCodeToStringId.put("0x80003086", R.string.bjca_signet_srv_80003086 );
        errorCodeToStringId.put("0x80003087", R.string.bjca_signet_srv_80003087 );
        errorCodeToStringId.put("0x80003088", R.string.bjca_signet_srv_80003088 );
        errorCodeToStringId.put("0x80003089", R.string.bjca_signet_srv_80003089 );
        errorCodeToStringId.put("0x80003090", R.string.bjca_signet_srv_80003090 );
        errorCodeToStringId.put("0x80003091", R.string.bjca_signet_srv_80003091 );
        errorCodeToStringId.put("0x80003092", R.string.bjca_signet_srv_80003092 );
        // Start of the 0x80004xxx range, beginning at 0x80004002. Both letter and non-letter
        // suffixes appear here: 0x8000400B through 0x8000401B, 0x8000402A through 0x8000402F, and
        // 0x8000404A through 0x8000404D. Gaps such as 0x80004005 and 0x80004006 fall to the
        // template.
        errorCodeToStringId.put("0x80004002", R.string.bjca_signet_srv_80004002 );
        errorCodeToStringId.put("0x80004003", R.string.bjca_signet_srv_80004003 );
        errorCodeToStringId.put("0x80004004", R.string.bjca_signet_srv_80004004 );
        errorCodeToStringId.put("0x80004007", R.string.bjca_signet_srv_80004007 );
        errorCodeToStringId.put("0x80004008", R.string.bjca_signet_srv_80004008 );
        errorCodeToStringId.put("0x8000400B", R.string.bjca_signet_srv_8000400b );
        errorCodeToStringId.put("0x8000400C", R.string.bjca_signet_srv_8000400c );
        errorCodeToStringId.put("0x8000400D", R.string.bjca_signet_srv_8000400d );
        errorCodeToStringId.put("0x8000400E", R.string.bjca_signet_srv_8000400e );
        errorCodeToStringId.put("0x8000400F", R.string.bjca_signet_srv_8000400f );
        errorCodeToStringId.put("0x80004010", R.string.bjca_signet_srv_80004010 );
        errorCodeToStringId.put("0x80004011", R.string.bjca_signet_srv_80004011 );
        errorCodeToStringId.put("0x80004012", R.string.bjca_signet_srv_80004012 );
        errorCodeToStringId.put("0x80004013", R.string.bjca_signet_srv_80004013 );
        errorCodeToStringId.put("0x80004014", R.string.bjca_signet_srv_80004014 );
        errorCodeToStringId.put("0x80004015", R.string.bjca_signet_srv_80004015 );
        errorCodeToStringId.put("0x80004016", R.string.bjca_signet_srv_80004016 );
        errorCodeToStringId.put("0x80004017", R.string.bjca_signet_srv_80004017 );
        errorCodeToStringId.put("0x80004018", R.string.bjca_signet_srv_80004018 );
        errorCodeToStringId.put("0x80004019", R.string.bjca_signet_srv_80004019 );
        errorCodeToStringId.put("0x8000401A", R.string.bjca_signet_srv_8000401a );
        errorCodeToStringId.put("0x8000401B", R.string.bjca_signet_srv_8000401b );
        // After 0x8000401B the keys resume at 0x80004021 and skip 0x80004022. So 0x8000401C
        // through 0x80004020, and also 0x80004022, all use the unknown-code template.
        errorCodeToStringId.put("0x80004021", R.string.bjca_signet_srv_80004021 );
        errorCodeToStringId.put("0x80004023", R.string.bjca_signet_srv_80004023 );
        errorCodeToStringId.put("0x80004024", R.string.bjca_signet_srv_80004024 );
        errorCodeToStringId.put("0x80004025", R.string.bjca_signet_srv_80004025 );
        errorCodeToStringId.put("0x80004026", R.string.bjca_signet_srv_80004026 );
        errorCodeToStringId.put("0x80004027", R.string.bjca_signet_srv_80004027 );
        errorCodeToStringId.put("0x80004028", R.string.bjca_signet_srv_80004028 );
        errorCodeToStringId.put("0x80004029", R.string.bjca_signet_srv_80004029 );
        errorCodeToStringId.put("0x8000402A", R.string.bjca_signet_srv_8000402a );
        errorCodeToStringId.put("0x8000402B", R.string.bjca_signet_srv_8000402b );
        errorCodeToStringId.put("0x8000402C", R.string.bjca_signet_srv_8000402c );
        errorCodeToStringId.put("0x8000402D", R.string.bjca_signet_srv_8000402d );
        errorCodeToStringId.put("0x8000402E", R.string.bjca_signet_srv_8000402e );
        errorCodeToStringId.put("0x8000402F", R.string.bjca_signet_srv_8000402f );
        errorCodeToStringId.put("0x80004030", R.string.bjca_signet_srv_80004030 );
        errorCodeToStringId.put("0x80004031", R.string.bjca_signet_srv_80004031 );
        errorCodeToStringId.put("0x80004032", R.string.bjca_signet_srv_80004032 );
        errorCodeToStringId.put("0x80004033", R.string.bjca_signet_srv_80004033 );
        errorCodeToStringId.put("0x80004034", R.string.bjca_signet_srv_80004034 );
        errorCodeToStringId.put("0x80004035", R.string.bjca_signet_srv_80004035 );
        errorCodeToStringId.put("0x80004036", R.string.bjca_signet_srv_80004036 );
        errorCodeToStringId.put("0x80004037", R.string.bjca_signet_srv_80004037 );
        errorCodeToStringId.put("0x80004038", R.string.bjca_signet_srv_80004038 );
        errorCodeToStringId.put("0x80004039", R.string.bjca_signet_srv_80004039 );
        errorCodeToStringId.put("0x80004040", R.string.bjca_signet_srv_80004040 );
        errorCodeToStringId.put("0x80004041", R.string.bjca_signet_srv_80004041 );
        errorCodeToStringId.put("0x80004042", R.string.bjca_signet_srv_80004042 );
        errorCodeToStringId.put("0x80004043", R.string.bjca_signet_srv_80004043 );
        errorCodeToStringId.put("0x80004044", R.string.bjca_signet_srv_80004044 );
        errorCodeToStringId.put("0x80004045", R.string.bjca_signet_srv_80004045 );
        errorCodeToStringId.put("0x80004047", R.string.bjca_signet_srv_80004047 );
        errorCodeToStringId.put("0x80004048", R.string.bjca_signet_srv_80004048 );
        errorCodeToStringId.put("0x80004049", R.string.bjca_signet_srv_80004049 );
        errorCodeToStringId.put("0x8000404A", R.string.bjca_signet_srv_8000404a );
        errorCodeToStringId.put("0x8000404B", R.string.bjca_signet_srv_8000404b );
        errorCodeToStringId.put("0x8000404C", R.string.bjca_signet_srv_8000404c );
        errorCodeToStringId.put("0x8000404D", R.string.bjca_signet_srv_8000404d );
        // 0x8000404E and 0x8000404F are not listed; the sequence resumes at 0x80004050. 0x80004046
        // is also absent earlier in this range.
        errorCodeToStringId.put("0x80004050", R.string.bjca_signet_srv_80004050 );
        errorCodeToStringId.put("0x80004051", R.string.bjca_signet_srv_80004051 );
        errorCodeToStringId.put("0x80004052", R.string.bjca_signet_srv_80004052 );
        errorCodeToStringId.put("0x80004053", R.string.bjca_signet_srv_80004053 );
        errorCodeToStringId.put("0x80004054", R.string.bjca_signet_srv_80004054 );
        errorCodeToStringId.put("0x80004055", R.string.bjca_signet_srv_80004055 );
        errorCodeToStringId.put("0x80004056", R.string.bjca_signet_srv_80004056 );
        errorCodeToStringId.put("0x80004057", R.string.bjca_signet_srv_80004057 );
        errorCodeToStringId.put("0x80004058", R.string.bjca_signet_srv_80004058 );
        errorCodeToStringId.put("0x80004059", R.string.bjca_signet_srv_80004059 );
        errorCodeToStringId.put("0x80004060", R.string.bjca_signet_srv_80004060 );
        errorCodeToStringId.put("0x80004061", R.string.bjca_signet_srv_80004061 );
        errorCodeToStringId.put("0x80004062", R.string.bjca_signet_srv_80004062 );
        errorCodeToStringId.put("0x80004063", R.string.bjca_signet_srv_80004063 );
        // 0x80004064 is skipped here and 0x80004068 two lines below. 0x80004072 closes the
        // 0x80004xxx range, so 0x80004073 onward is unmapped.
        errorCodeToStringId.put("0x80004065", R.string.bjca_signet_srv_80004065 );
        errorCodeToStringId.put("0x80004066", R.string.bjca_signet_srv_80004066 );
        errorCodeToStringId.put("0x80004067", R.string.bjca_signet_srv_80004067 );
        errorCodeToStringId.put("0x80004069", R.string.bjca_signet_srv_80004069 );
        errorCodeToStringId.put("0x80004070", R.string.bjca_signet_srv_80004070 );
        errorCodeToStringId.put("0x80004071", R.string.bjca_signet_srv_80004071 );
        errorCodeToStringId.put("0x80004072", R.string.bjca_signet_srv_80004072 );
        // The 0x80006001 to 0x80006008 block is contiguous. From here to the end of the table the
        // ranges are short, so most neighbouring codes have no mapping.
        errorCodeToStringId.put("0x80006001", R.string.bjca_signet_srv_80006001 );
        errorCodeToStringId.put("0x80006002", R.string.bjca_signet_srv_80006002 );
        errorCodeToStringId.put("0x80006003", R.string.bjca_signet_srv_80006003 );
        errorCodeToStringId.put("0x80006004", R.string.bjca_signet_srv_80006004 );
        errorCodeToStringId.put("0x80006005", R.string.bjca_signet_srv_80006005 );
        errorCodeToStringId.put("0x80006006", R.string.bjca_signet_srv_80006006 );
        errorCodeToStringId.put("0x80006007", R.string.bjca_signet_srv_80006007 );
        errorCodeToStringId.put("0x80006008", R.string.bjca_signet_srv_80006008 );
        // 0x80007002 and 0x80008001 each stand alone in their ranges. Nearby codes such as
        // 0x80007001 or 0x80008002 get the template.
        errorCodeToStringId.put("0x80007002", R.string.bjca_signet_srv_80007002 );
        errorCodeToStringId.put("0x80008001", R.string.bjca_signet_srv_80008001 );
        // 0x80009001 through 0x80009007 are contiguous. 0x80009008 and higher are unmapped.
        errorCodeToStringId.put("0x80009001", R.string.bjca_signet_srv_80009001 );
        errorCodeToStringId.put("0x80009002", R.string.bjca_signet_srv_80009002 );
        errorCodeToStringId.put("0x80009003", R.string.bjca_signet_srv_80009003 );
        errorCodeToStringId.put("0x80009004", R.string.bjca_signet_srv_80009004 );
        errorCodeToStringId.put("0x80009005", R.string.bjca_signet_srv_80009005 );
        errorCodeToStringId.put("0x80009006", R.string.bjca_signet_srv_80009006 );
        errorCodeToStringId.put("0x80009007", R.string.bjca_signet_srv_80009007 );
        // These are the only keys beyond the 0x8000xxxx span. A lookup must match all eight
        // digits, so 0x80014019 and 0x80004019 are separate entries with separate resources.
        errorCodeToStringId.put("0x80014019", R.string.bjca_signet_srv_80014019 );
        errorCodeToStringId.put("0x80014020", R.string.bjca_signet_srv_80014020 );
    }

    /**
     * 在英文 locale 下把后台错误映射为英文；其他 locale 直接返回 fallback。
     *
     * @param context   用于取 Resources locale + getString
     * @param errorCode 后台返回的错误码（如 "0x80004070"）
     * @param fallback  默认值（非英文 locale、错误码为空或为 "0" 时返回）
     */
    public static String getLocalizedError(Context context, String errorCode, String fallback) {
        // The locale check comes first, so outside English the map is never consulted. A null, "0"
        // or unknown code still yields fallback unchanged; for example, a zh_CN configuration
        // returns fallback even for "0x80004070". A null context also exits here, because
        // isEnglishLocale returns false for it. That keeps the later getString calls from ever
        // running on a null context.
        if (!isEnglishLocale(context)) return fallback;
        // For a null code the lookup is skipped and resId stays null, so control falls to the
        // null/"0" check below, which returns fallback. For a known key such as "0x80004070",
        // resId becomes R.string.bjca_signet_srv_80004070.
        Integer resId = (errorCode != null) ? errorCodeToStringId.get(errorCode) : null;
        // getString resolves the id against the context's current resources, so the English
        // wording lives in the app's string resources rather than in this class. A known code
        // returns here and never reaches the "0" check, although "0" itself has no entry in the
        // table.
        if (resId != null) return context.getString(resId);
        // 未识别 → 给一个统一的英文占位，避免直接弹中文
        if (errorCode == null || "0".equals(errorCode)) return fallback;
        // Reached only in an English locale, with a non-null code other than "0" that has no table
        // entry. The code is passed as the sole format argument to the template string. For
        // "0x80001011", the result is the template text with that code placed where the template's
        // specifier puts it. String.format uses the JVM default locale, which matters only for
        // locale-sensitive specifiers.
        return String.format(context.getString(R.string.bjca_signet_srv_unknown_error), errorCode);
    }

    /**
     * Decides by language code alone, ignoring country and script, so en_US, en_GB and plain en
     * all count as English. The result gates every other step in getLocalizedError.
     */
    private static boolean isEnglishLocale(Context context) {
        // Without a context there are no resources to read, so the language is treated as
        // non-English and the caller receives fallback.
        if (context == null) return false;
        // Reads the single locale field of the resource Configuration, not Locale.getDefault(). A
        // context whose resources are configured for English is treated as English even if the JVM
        // default locale differs, and the reverse also holds.
        Locale locale = context.getResources().getConfiguration().locale;
        // A null locale yields false. For en_US, getLanguage() returns "en", which equals
        // Locale.ENGLISH.getLanguage(), so the result is true. For zh_CN it returns "zh", so the
        // result is false and callers keep their fallback.
        return locale != null && Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }
}
