/*
 * Declares two sets of static data and no behavior: int constants RESOURCE_n holding small
 * positions from 0 to 71, and int arrays STYLEABLE_n holding large ids in a fixed order. A
 * RESOURCE value means something only when it is used as a position into one particular STYLEABLE
 * array. Its effect therefore depends on which array it is paired with and on that array's element
 * order. Nothing here links a constant to an array, and many constants share a value, so the
 * pairing lives wholly in the code that reads them.
 */
package app.resources;

/**
 * Styleable attribute indices and attribute id arrays.
 */
public final class ResourceIds {
    /**
     * Every RESOURCE field is a static final int set from a literal, which makes it a compile-time
     * constant. Other classes copy the value into their own bytecode, so changing a value here has
     * no effect on them until they are recompiled. Reading one also does not initialize
     * ResourceIds. Each value is written out rather than derived from declaration order, so
     * adding, removing or reordering declarations leaves the other values unchanged.
     */
    public static final int RESOURCE_1 = 0;
    /**
     * Worked pairing: RESOURCE_2 = 1 used on STYLEABLE_5 reads its second element, 2130968665.
     * Used on STYLEABLE_46, which has a single element, the same 1 is past the end and the access
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int RESOURCE_2 = 1;
    public static final int RESOURCE_3 = 9;
    /**
     * RESOURCE_4 = 45 works only with an array of at least 46 elements. STYLEABLE_1 has 29
     * (positions 0 to 28) and STYLEABLE_29 has 42, so either one throws. STYLEABLE_132, with 72
     * elements, returns 2130969134 from position 45.
     */
    public static final int RESOURCE_4 = 45;
    /**
     * RESOURCE_5 = 0 repeats the value of RESOURCE_1. Equal constants are still separate fields.
     * Two of them with the same value cannot both label cases of one switch statement, because the
     * compiler rejects that as a duplicate case label.
     */
    public static final int RESOURCE_5 = 0;
    public static final int RESOURCE_6 = 1;
    public static final int RESOURCE_7 = 2;
    public static final int RESOURCE_8 = 10;
    public static final int RESOURCE_9 = 46;
    public static final int RESOURCE_10 = 1;
    public static final int RESOURCE_11 = 2;
    public static final int RESOURCE_12 = 3;
    /**
     * Position 0 is valid for any non-empty STYLEABLE array but not for STYLEABLE_4 or
     * STYLEABLE_14, which are empty, so even this zero throws when applied to them.
     */
    public static final int RESOURCE_13 = 0;
    public static final int RESOURCE_14 = 12;
    public static final int RESOURCE_15 = 47;
    public static final int RESOURCE_16 = 2;
    public static final int RESOURCE_17 = 3;
    public static final int RESOURCE_18 = 1;
    public static final int RESOURCE_19 = 0;
    public static final int RESOURCE_20 = 14;
    /**
     * Paired with STYLEABLE_19, RESOURCE_21 = 48 reads 2130968767. The first five entries of that
     * array take positions 0 to 4, and each following row of nine adds nine, which puts 2130968719
     * at 41 and 2130968767 at 48.
     */
    public static final int RESOURCE_21 = 48;
    public static final int RESOURCE_22 = 3;
    public static final int RESOURCE_23 = 4;
    public static final int RESOURCE_24 = 1;
    public static final int RESOURCE_25 = 2;
    public static final int RESOURCE_26 = 1;
    public static final int RESOURCE_27 = 49;
    public static final int RESOURCE_28 = 4;
    public static final int RESOURCE_29 = 5;
    public static final int RESOURCE_30 = 2;
    public static final int RESOURCE_31 = 3;
    public static final int RESOURCE_32 = 2;
    public static final int RESOURCE_33 = 0;
    public static final int RESOURCE_34 = 50;
    public static final int RESOURCE_35 = 0;
    public static final int RESOURCE_36 = 5;
    public static final int RESOURCE_37 = 6;
    public static final int RESOURCE_38 = 3;
    public static final int RESOURCE_39 = 4;
    public static final int RESOURCE_40 = 3;
    public static final int RESOURCE_41 = 51;
    public static final int RESOURCE_42 = 1;
    public static final int RESOURCE_43 = 6;
    public static final int RESOURCE_44 = 7;
    public static final int RESOURCE_45 = 4;
    public static final int RESOURCE_46 = 4;
    public static final int RESOURCE_47 = 0;
    public static final int RESOURCE_48 = 52;
    public static final int RESOURCE_49 = 2;
    public static final int RESOURCE_50 = 7;
    public static final int RESOURCE_51 = 8;
    public static final int RESOURCE_52 = 6;
    public static final int RESOURCE_53 = 5;
    public static final int RESOURCE_54 = 1;
    public static final int RESOURCE_55 = 53;
    public static final int RESOURCE_56 = 3;
    public static final int RESOURCE_57 = 8;
    public static final int RESOURCE_58 = 9;
    public static final int RESOURCE_59 = 7;
    public static final int RESOURCE_60 = 6;
    public static final int RESOURCE_61 = 2;
    /**
     * The declarations are not sorted by value, as RESOURCE_62 = 54 sitting between RESOURCE_61 =
     * 2 and RESOURCE_63 = 4 shows. Finding the constant that holds a given value therefore takes a
     * scan of the whole list, not a lookup by neighbourhood.
     */
    public static final int RESOURCE_62 = 54;
    public static final int RESOURCE_63 = 4;
    public static final int RESOURCE_64 = 9;
    public static final int RESOURCE_65 = 10;
    public static final int RESOURCE_66 = 8;
    public static final int RESOURCE_67 = 7;
    public static final int RESOURCE_68 = 3;
    public static final int RESOURCE_69 = 55;
    public static final int RESOURCE_70 = 5;
    public static final int RESOURCE_71 = 10;
    public static final int RESOURCE_72 = 11;
    public static final int RESOURCE_73 = 9;
    public static final int RESOURCE_74 = 8;
    public static final int RESOURCE_75 = 4;
    public static final int RESOURCE_76 = 56;
    public static final int RESOURCE_77 = 6;
    public static final int RESOURCE_78 = 11;
    public static final int RESOURCE_79 = 12;
    public static final int RESOURCE_80 = 9;
    public static final int RESOURCE_81 = 5;
    public static final int RESOURCE_82 = 57;
    public static final int RESOURCE_83 = 7;
    public static final int RESOURCE_84 = 12;
    public static final int RESOURCE_85 = 13;
    public static final int RESOURCE_86 = 0;
    public static final int RESOURCE_87 = 6;
    public static final int RESOURCE_88 = 58;
    public static final int RESOURCE_89 = 8;
    public static final int RESOURCE_90 = 13;
    public static final int RESOURCE_91 = 14;
    public static final int RESOURCE_92 = 1;
    public static final int RESOURCE_93 = 7;
    public static final int RESOURCE_94 = 59;
    public static final int RESOURCE_95 = 9;
    public static final int RESOURCE_96 = 14;
    public static final int RESOURCE_97 = 15;
    public static final int RESOURCE_98 = 2;
    public static final int RESOURCE_99 = 2;
    public static final int RESOURCE_100 = 8;
    /**
     * A value above 41 cannot be used on STYLEABLE_29, and one above 34 cannot be used on
     * STYLEABLE_101. RESOURCE_101 = 62 still fits STYLEABLE_66, with 76 elements, and
     * STYLEABLE_132, with 72.
     */
    public static final int RESOURCE_101 = 62;
    public static final int RESOURCE_102 = 10;
    public static final int RESOURCE_103 = 15;
    public static final int RESOURCE_104 = 16;
    public static final int RESOURCE_105 = 3;
    public static final int RESOURCE_106 = 3;
    public static final int RESOURCE_107 = 9;
    public static final int RESOURCE_108 = 63;
    public static final int RESOURCE_109 = 11;
    public static final int RESOURCE_110 = 16;
    public static final int RESOURCE_111 = 17;
    public static final int RESOURCE_112 = 0;
    public static final int RESOURCE_113 = 4;
    public static final int RESOURCE_114 = 0;
    public static final int RESOURCE_115 = 4;
    public static final int RESOURCE_116 = 10;
    public static final int RESOURCE_117 = 64;
    public static final int RESOURCE_118 = 17;
    public static final int RESOURCE_119 = 18;
    public static final int RESOURCE_120 = 1;
    public static final int RESOURCE_121 = 5;
    public static final int RESOURCE_122 = 1;
    public static final int RESOURCE_123 = 5;
    public static final int RESOURCE_124 = 11;
    public static final int RESOURCE_125 = 65;
    public static final int RESOURCE_126 = 18;
    public static final int RESOURCE_127 = 19;
    public static final int RESOURCE_128 = 2;
    public static final int RESOURCE_129 = 6;
    public static final int RESOURCE_130 = 2;
    public static final int RESOURCE_131 = 6;
    public static final int RESOURCE_132 = 12;
    public static final int RESOURCE_133 = 66;
    public static final int RESOURCE_134 = 19;
    public static final int RESOURCE_135 = 20;
    public static final int RESOURCE_136 = 3;
    public static final int RESOURCE_137 = 7;
    public static final int RESOURCE_138 = 3;
    public static final int RESOURCE_139 = 13;
    public static final int RESOURCE_140 = 67;
    public static final int RESOURCE_141 = 0;
    public static final int RESOURCE_142 = 20;
    public static final int RESOURCE_143 = 21;
    public static final int RESOURCE_144 = 8;
    public static final int RESOURCE_145 = 4;
    public static final int RESOURCE_146 = 14;
    public static final int RESOURCE_147 = 68;
    public static final int RESOURCE_148 = 1;
    public static final int RESOURCE_149 = 21;
    public static final int RESOURCE_150 = 22;
    public static final int RESOURCE_151 = 9;
    public static final int RESOURCE_152 = 15;
    public static final int RESOURCE_153 = 69;
    public static final int RESOURCE_154 = 2;
    public static final int RESOURCE_155 = 22;
    public static final int RESOURCE_156 = 23;
    public static final int RESOURCE_157 = 0;
    /**
     * RESOURCE_157, RESOURCE_158 and RESOURCE_159 are all 0, and RESOURCE_163 to RESOURCE_165 are
     * all 1. Only the names separate them, so a caller that picks the wrong neighbour reads the
     * same position, and no value check can catch the mix-up.
     */
    public static final int RESOURCE_158 = 0;
    public static final int RESOURCE_159 = 0;
    public static final int RESOURCE_160 = 16;
    public static final int RESOURCE_161 = 70;
    public static final int RESOURCE_162 = 23;
    public static final int RESOURCE_163 = 1;
    public static final int RESOURCE_164 = 1;
    public static final int RESOURCE_165 = 1;
    public static final int RESOURCE_166 = 17;
    /**
     * RESOURCE_167 = 71 is the largest value among these constants. It is exactly the last valid
     * position of STYLEABLE_132, whose 72 elements end with 2130969693. On any shorter array it
     * throws.
     */
    public static final int RESOURCE_167 = 71;
    public static final int RESOURCE_168 = 0;
    public static final int RESOURCE_169 = 24;
    public static final int RESOURCE_170 = 0;
    public static final int RESOURCE_171 = 2;
    public static final int RESOURCE_172 = 0;
    public static final int RESOURCE_173 = 2;
    public static final int RESOURCE_174 = 2;
    public static final int RESOURCE_175 = 18;
    public static final int RESOURCE_176 = 1;
    public static final int RESOURCE_177 = 25;
    public static final int RESOURCE_178 = 1;
    public static final int RESOURCE_179 = 3;
    public static final int RESOURCE_180 = 1;
    public static final int RESOURCE_181 = 3;
    public static final int RESOURCE_182 = 3;
    public static final int RESOURCE_183 = 19;
    public static final int RESOURCE_184 = 0;
    public static final int RESOURCE_185 = 2;
    public static final int RESOURCE_186 = 26;
    public static final int RESOURCE_187 = 4;
    public static final int RESOURCE_188 = 2;
    public static final int RESOURCE_189 = 4;
    public static final int RESOURCE_190 = 4;
    /**
     * Java checks every array access at run time, so a position at or beyond the array length
     * fails with ArrayIndexOutOfBoundsException rather than reading some other data. None of these
     * values is negative, so only the upper bound can be exceeded.
     */
    public static final int RESOURCE_191 = 20;
    public static final int RESOURCE_192 = 1;
    public static final int RESOURCE_193 = 3;
    public static final int RESOURCE_194 = 27;
    public static final int RESOURCE_195 = 5;
    public static final int RESOURCE_196 = 3;
    public static final int RESOURCE_197 = 5;
    public static final int RESOURCE_198 = 5;
    public static final int RESOURCE_199 = 21;
    public static final int RESOURCE_200 = 2;
    public static final int RESOURCE_201 = 4;
    public static final int RESOURCE_202 = 28;
    public static final int RESOURCE_203 = 4;
    public static final int RESOURCE_204 = 6;
    public static final int RESOURCE_205 = 6;
    public static final int RESOURCE_206 = 22;
    public static final int RESOURCE_207 = 5;
    public static final int RESOURCE_208 = 29;
    public static final int RESOURCE_209 = 0;
    public static final int RESOURCE_210 = 6;
    public static final int RESOURCE_211 = 7;
    public static final int RESOURCE_212 = 7;
    public static final int RESOURCE_213 = 23;
    public static final int RESOURCE_214 = 6;
    public static final int RESOURCE_215 = 30;
    public static final int RESOURCE_216 = 1;
    public static final int RESOURCE_217 = 7;
    public static final int RESOURCE_218 = 8;
    public static final int RESOURCE_219 = 8;
    public static final int RESOURCE_220 = 24;
    public static final int RESOURCE_221 = 7;
    public static final int RESOURCE_222 = 31;
    public static final int RESOURCE_223 = 2;
    public static final int RESOURCE_224 = 8;
    public static final int RESOURCE_225 = 9;
    public static final int RESOURCE_226 = 9;
    public static final int RESOURCE_227 = 25;
    public static final int RESOURCE_228 = 8;
    public static final int RESOURCE_229 = 32;
    public static final int RESOURCE_230 = 3;
    public static final int RESOURCE_231 = 9;
    public static final int RESOURCE_232 = 10;
    public static final int RESOURCE_233 = 26;
    public static final int RESOURCE_234 = 9;
    public static final int RESOURCE_235 = 33;
    public static final int RESOURCE_236 = 4;
    public static final int RESOURCE_237 = 10;
    public static final int RESOURCE_238 = 11;
    public static final int RESOURCE_239 = 27;
    public static final int RESOURCE_240 = 10;
    public static final int RESOURCE_241 = 34;
    public static final int RESOURCE_242 = 5;
    public static final int RESOURCE_243 = 12;
    public static final int RESOURCE_244 = 28;
    public static final int RESOURCE_245 = 11;
    public static final int RESOURCE_246 = 35;
    public static final int RESOURCE_247 = 6;
    public static final int RESOURCE_248 = 13;
    public static final int RESOURCE_249 = 29;
    public static final int RESOURCE_250 = 0;
    public static final int RESOURCE_251 = 12;
    /**
     * RESOURCE_252 = 36 lies past the end of STYLEABLE_101, whose 35 elements span positions 0 to
     * 34. On STYLEABLE_29 it reads 2130969555: six leading values plus three rows of nine reach
     * position 33, and three more steps reach 36.
     */
    public static final int RESOURCE_252 = 36;
    public static final int RESOURCE_253 = 7;
    public static final int RESOURCE_254 = 30;
    public static final int RESOURCE_255 = 1;
    public static final int RESOURCE_256 = 13;
    public static final int RESOURCE_257 = 37;
    public static final int RESOURCE_258 = 8;
    public static final int RESOURCE_259 = 0;
    public static final int RESOURCE_260 = 31;
    public static final int RESOURCE_261 = 2;
    public static final int RESOURCE_262 = 14;
    public static final int RESOURCE_263 = 39;
    public static final int RESOURCE_264 = 9;
    public static final int RESOURCE_265 = 1;
    public static final int RESOURCE_266 = 32;
    public static final int RESOURCE_267 = 3;
    public static final int RESOURCE_268 = 15;
    public static final int RESOURCE_269 = 40;
    public static final int RESOURCE_270 = 0;
    public static final int RESOURCE_271 = 10;
    public static final int RESOURCE_272 = 33;
    public static final int RESOURCE_273 = 4;
    public static final int RESOURCE_274 = 16;
    public static final int RESOURCE_275 = 41;
    public static final int RESOURCE_276 = 1;
    public static final int RESOURCE_277 = 11;
    public static final int RESOURCE_278 = 0;
    public static final int RESOURCE_279 = 34;
    public static final int RESOURCE_280 = 5;
    public static final int RESOURCE_281 = 17;
    public static final int RESOURCE_282 = 12;
    public static final int RESOURCE_283 = 1;
    public static final int RESOURCE_284 = 35;
    public static final int RESOURCE_285 = 6;
    public static final int RESOURCE_286 = 18;
    public static final int RESOURCE_287 = 13;
    public static final int RESOURCE_288 = 0;
    public static final int RESOURCE_289 = 36;
    public static final int RESOURCE_290 = 7;
    public static final int RESOURCE_291 = 19;
    public static final int RESOURCE_292 = 0;
    public static final int RESOURCE_293 = 14;
    public static final int RESOURCE_294 = 1;
    public static final int RESOURCE_295 = 37;
    public static final int RESOURCE_296 = 8;
    public static final int RESOURCE_297 = 20;
    public static final int RESOURCE_298 = 0;
    public static final int RESOURCE_299 = 15;
    public static final int RESOURCE_300 = 0;
    public static final int RESOURCE_301 = 0;
    public static final int RESOURCE_302 = 2;
    public static final int RESOURCE_303 = 38;
    public static final int RESOURCE_304 = 21;
    public static final int RESOURCE_305 = 1;
    public static final int RESOURCE_306 = 16;
    public static final int RESOURCE_307 = 1;
    public static final int RESOURCE_308 = 3;
    public static final int RESOURCE_309 = 39;
    public static final int RESOURCE_310 = 23;
    public static final int RESOURCE_311 = 19;
    public static final int RESOURCE_312 = 2;
    public static final int RESOURCE_313 = 4;
    public static final int RESOURCE_314 = 40;
    public static final int RESOURCE_315 = 0;
    public static final int RESOURCE_316 = 0;
    public static final int RESOURCE_317 = 20;
    public static final int RESOURCE_318 = 5;
    public static final int RESOURCE_319 = 41;
    public static final int RESOURCE_320 = 1;
    public static final int RESOURCE_321 = 1;
    public static final int RESOURCE_322 = 0;
    public static final int RESOURCE_323 = 21;
    public static final int RESOURCE_324 = 0;
    public static final int RESOURCE_325 = 6;
    public static final int RESOURCE_326 = 42;
    public static final int RESOURCE_327 = 2;
    public static final int RESOURCE_328 = 2;
    public static final int RESOURCE_329 = 1;
    public static final int RESOURCE_330 = 1;
    public static final int RESOURCE_331 = 7;
    public static final int RESOURCE_332 = 43;
    public static final int RESOURCE_333 = 2;
    public static final int RESOURCE_334 = 0;
    public static final int RESOURCE_335 = 2;
    public static final int RESOURCE_336 = 0;
    public static final int RESOURCE_337 = 8;
    /**
     * RESOURCE_338 = 44 closes the position constants. Everything below is an id array that these
     * positions index into.
     */
    public static final int RESOURCE_338 = 44;

    /**
     * final fixes only the reference, so the array's elements can still be assigned, and every
     * reader shares this one object and would see such a write. The arrays are created in
     * declaration order by the static initializer when the class is first initialized, which
     * reading any STYLEABLE field causes. Here 29 elements span positions 0 to 28, with 2130968996
     * at position 12.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968658, 2130968665, 2130968666, 2130968887, 2130968888,
            2130968889, 2130968890, 2130968891, 2130968892, 2130968931, 2130968962, 2130968963, 2130968996, 2130969124,
            2130969132, 2130969138, 2130969139, 2130969143, 2130969163, 2130969187, 2130969317, 2130969450, 2130969510,
            2130969529, 2130969530, 2130969686, 2130969690, 2130969829, 2130969843};
    /**
     * A one-element array such as this accepts only position 0. The id 16842931 is also at
     * position 0 of STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * In a zero-length array, every position, 0 included, throws. STYLEABLE_4 and STYLEABLE_14 are
     * separate objects, so == between them is false even though Arrays.equals reports them equal.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * Repeats some ids of STYLEABLE_1 at other positions. For example, 2130969124 is at position 3
     * here and at 13 in STYLEABLE_1, so a position found in one array cannot be reused for the
     * other.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130968658, 2130968665, 2130968821, 2130969124, 2130969690,
            2130969843};
    public static final int[] STYLEABLE_6 = new int[]{2130969029, 2130969169};
    /**
     * 16842994 is first here but second in STYLEABLE_128 and in STYLEABLE_142. An id's position
     * always has to come from the array actually being read.
     */
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968727, 2130968730, 2130969305, 2130969306,
            2130969445, 2130969623, 2130969631};
    /**
     * Holds the same six values in the same order as STYLEABLE_123, but as a distinct object.
     * Writing an element of one leaves the other untouched, and == tells them apart.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here, position 0 in STYLEABLE_10, and is the only element of
     * STYLEABLE_124.
     */
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130968996, 2130969030,
            2130969294, 2130969295, 2130969296, 2130969676};
    /**
     * Four ids that share no position-based meaning with any other array, so only the positions 0
     * to 3 are valid here.
     */
    public static final int[] STYLEABLE_12 = new int[]{2130969667, 2130969668, 2130969672, 2130969673};
    public static final int[] STYLEABLE_13 = new int[]{2130969290, 2130969291, 2130969292};
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = new int[]{16843033, 2130969655, 2130969826, 2130969827};
    public static final int[] STYLEABLE_16 = new int[]{16843074, 2130969821, 2130969822, 2130969823};
    /**
     * 16842804 opens this array and also STYLEABLE_18, STYLEABLE_86, STYLEABLE_113, STYLEABLE_114,
     * STYLEABLE_133 and STYLEABLE_135. A shared first element does not make later positions line
     * up: the second elements of STYLEABLE_17 and STYLEABLE_18 already differ.
     */
    public static final int[] STYLEABLE_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    /**
     * 22 elements. Its last two, 2130969740 and 2130969795, are at positions 20 and 21 here but at
     * 14 and 15 in STYLEABLE_130. Likewise, 2130969100 and 2130969109 move from 16 and 17 here to
     * 12 and 13 there.
     */
    public static final int[] STYLEABLE_18 = new int[]{16842804, 2130968652, 2130968653, 2130968654, 2130968655,
            2130968656, 2130968975, 2130968976, 2130968977, 2130968978, 2130968980, 2130968981, 2130968982, 2130968983,
            2130969000, 2130969064, 2130969100, 2130969109, 2130969214, 2130969298, 2130969740, 2130969795};
    /**
     * With over a hundred elements, this array accepts every RESOURCE value, up to 71, as a valid
     * position. The ids rise along the list but skip values (2130968591 is followed by
     * 2130968593), so a position cannot be computed by subtracting the first id.
     */
    public static final int[] STYLEABLE_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968650, 2130968700,
            2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968732, 2130968733, 2130968767, 2130968778,
            2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130968840, 2130968841, 2130968860, 2130968862,
            2130968873, 2130968902, 2130968953, 2130968958, 2130968959, 2130968965, 2130968970, 2130968987, 2130968988,
            2130968992, 2130968993, 2130968995, 2130969138, 2130969157, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969480, 2130969481, 2130969482, 2130969509, 2130969511, 2130969538, 2130969540, 2130969541, 2130969542,
            2130969569, 2130969574, 2130969576, 2130969577, 2130969642, 2130969643, 2130969702, 2130969763, 2130969765,
            2130969766, 2130969767, 2130969769, 2130969770, 2130969771, 2130969772, 2130969783, 2130969784, 2130969846,
            2130969847, 2130969849, 2130969850, 2130969898, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917,
            2130969918, 2130969919, 2130969920, 2130969921, 2130969922};
    public static final int[] STYLEABLE_20 = new int[]{2130968659, 2130968669, 2130968670, 2130968672, 2130968673,
            2130968674, 2130969140, 2130969141, 2130969375, 2130969458, 2130969896, 2130969897};
    public static final int[] STYLEABLE_21 = new int[]{16843065, 2130969129, 2130969164, 2130969389, 2130969615,
            2130969617, 2130969858, 2130969861, 2130969866};
    /**
     * 17 elements. The id 2130968996, at position 12 in STYLEABLE_1, is at position 2 here.
     */
    public static final int[] STYLEABLE_22 = new int[]{2130968621, 2130968667, 2130968996, 2130969048, 2130969049,
            2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969133, 2130969383, 2130969449, 2130969472,
            2130969474, 2130969475, 2130969552};
    /**
     * 16843072 is at position 0 here but position 1 in STYLEABLE_27, where 16843071 comes before
     * it.
     */
    public static final int[] STYLEABLE_23 = new int[]{16843072, 2130968877, 2130969181};
    /**
     * 24 elements. Positions 14 to 20 hold exactly the seven values of STYLEABLE_60, which keeps
     * them at 0 to 6, so a position valid for that shared run differs by 14 between the two
     * arrays.
     */
    public static final int[] STYLEABLE_24 = new int[]{16843039, 16843040, 16843840, 2130968667, 2130968686,
            2130968687, 2130968688, 2130968689, 2130968690, 2130968692, 2130968693, 2130968694, 2130968695, 2130969117,
            2130969324, 2130969325, 2130969326, 2130969472, 2130969474, 2130969475, 2130969478, 2130969581, 2130969589,
            2130969614};
    public static final int[] STYLEABLE_25 = new int[]{2130968630};
    public static final int[] STYLEABLE_26 = new int[]{2130969536, 2130969612};
    /**
     * 13 elements. 2130968896 is at position 10 here and at 3 in STYLEABLE_116, which also carries
     * 2130968895 and 2130968898, neither of which appears here.
     */
    public static final int[] STYLEABLE_27 = new int[]{16843071, 16843072, 2130968743, 2130968744, 2130968745,
            2130968747, 2130968748, 2130968749, 2130968893, 2130968894, 2130968896, 2130968897, 2130968899};
    public static final int[] STYLEABLE_28 = new int[]{16843016, 2130968764, 2130968765, 2130968766};
    /**
     * 42 elements at positions 0 to 41. The leading six values plus three rows of nine put
     * 2130969130 at 33, and the last row runs from there to 2130969800 at 41.
     */
    public static final int[] STYLEABLE_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968770, 2130968771, 2130968775, 2130968776, 2130968779, 2130968780, 2130968781, 2130968783,
            2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968794, 2130968795, 2130968796,
            2130968798, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130969014,
            2130969130, 2130969144, 2130969149, 2130969555, 2130969581, 2130969589, 2130969619, 2130969785, 2130969800};
    public static final int[] STYLEABLE_30 = new int[]{2130968769, 2130968790, 2130968791, 2130968792, 2130969578,
            2130969632, 2130969634};
    public static final int[] STYLEABLE_31 = new int[]{2130969165, 2130969167, 2130969168};
    public static final int[] STYLEABLE_32 = new int[]{2130968810, 2130968813};
    public static final int[] STYLEABLE_33 = new int[]{2130968811, 2130969355, 2130969579};
    public static final int[] STYLEABLE_34 = new int[]{2130968825, 2130968826, 2130968827, 2130968900, 2130969032,
            2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969047, 2130969111,
            2130969378, 2130969563, 2130969565, 2130969677, 2130969829, 2130969831, 2130969832, 2130969839, 2130969842,
            2130969845};
    public static final int[] STYLEABLE_35 = new int[]{2130969228, 2130969229};
    public static final int[] STYLEABLE_36 = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969210};
    public static final int[] STYLEABLE_37 = new int[]{16843015, 2130968724, 2130968734, 2130968735};
    /**
     * STYLEABLE_38 and STYLEABLE_41 begin with the same 13 values. After that, STYLEABLE_41
     * inserts 16843189 and 16843190, so 16843551 is at position 13 here but 15 there, and later
     * shared values shift by amounts that change along the list.
     */
    public static final int[] STYLEABLE_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968636, 2130968639, 2130968681, 2130968682, 2130968683, 2130968762, 2130968882, 2130968883,
            2130968974, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
            2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969120, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
            2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969288, 2130969293, 2130969439, 2130969440, 2130969488, 2130969496,
            2130969502, 2130969531, 2130969532, 2130969533, 2130969869, 2130969871, 2130969873, 2130969903};
    /**
     * Also starts with 16842948, yet its second element is 16842965 rather than the 16842960 of
     * STYLEABLE_38, so positions in the two arrays part already at 1.
     */
    public static final int[] STYLEABLE_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968681,
            2130968682, 2130968683, 2130968762, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968879,
            2130968882, 2130968883, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096,
            2130969097, 2130969098, 2130969120, 2130969222, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969288, 2130969289, 2130969293};
    public static final int[] STYLEABLE_40 = new int[]{2130968885, 2130969501};
    /**
     * Unlike STYLEABLE_38, this list has no 2130969248 between 2130969247 and 2130969249, so from
     * that point on the offset between the two arrays' positions changes by one more.
     */
    public static final int[] STYLEABLE_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968636, 2130968639, 2130968681, 2130968682, 2130968683, 2130968762,
            2130968878, 2130968882, 2130968883, 2130968951, 2130968974, 2130969080, 2130969081, 2130969082, 2130969083,
            2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969120, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969272, 2130969273, 2130969274, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969288, 2130969293, 2130969439, 2130969440,
            2130969488, 2130969496, 2130969502, 2130969533, 2130969871, 2130969873};
    public static final int[] STYLEABLE_42 = new int[]{2130969209, 2130969675};
    public static final int[] STYLEABLE_43 = new int[]{16842931, 2130969225, 2130969226, 2130969227, 2130969276,
            2130969286, 2130969287};
    public static final int[] STYLEABLE_44 = new int[]{2130968648, 2130968925, 2130968926, 2130968927, 2130968928,
            2130968929, 2130968930, 2130968932, 2130968933, 2130968934, 2130969385};
    public static final int[] STYLEABLE_45 = new int[]{2130968645, 2130968646, 2130968680, 2130968833, 2130968979,
            2130969116, 2130969641, 2130969806};
    /**
     * One element, 2130968996, the same id found at position 12 of STYLEABLE_1 and at position 1
     * of STYLEABLE_47. Only position 0 is valid here.
     */
    public static final int[] STYLEABLE_46 = new int[]{2130968996};
    public static final int[] STYLEABLE_47 = new int[]{2130968824, 2130968996, 2130969040, 2130969041, 2130969130,
            2130969619, 2130969624};
    public static final int[] STYLEABLE_48 = new int[]{2130968684, 2130968685};
    public static final int[] STYLEABLE_49 = new int[]{16842766, 2130968667, 2130968668, 2130968699, 2130968996,
            2130969014, 2130969055, 2130969056, 2130969130, 2130969142, 2130969377, 2130969527, 2130969555,
            2130969581, 2130969589, 2130969619, 2130969890};
    /**
     * Holds just the first element of STYLEABLE_48, so position 0 gives the same id in both
     * arrays, while position 1 exists only in STYLEABLE_48.
     */
    public static final int[] STYLEABLE_50 = new int[]{2130968684};
    public static final int[] STYLEABLE_51 = new int[]{16842927, 2130969198, 2130969299};
    /**
     * The ids run from 2130969101 to 2130969107 with no gaps, so here a position equals the id
     * minus 2130969101; for example, 2130969105 is at 4. This holds only while the run stays
     * unbroken.
     */
    public static final int[] STYLEABLE_52 = new int[]{2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
            2130969106, 2130969107};
    public static final int[] STYLEABLE_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969099,
            2130969108, 2130969109, 2130969110, 2130969878};
    public static final int[] STYLEABLE_54 = new int[]{16843017, 16843264, 2130969113};
    public static final int[] STYLEABLE_55 = new int[]{16842755, 16842960, 16842961};
    /**
     * 16842961 is at position 2 in STYLEABLE_55 but at 1 here, because 16842960 is absent from
     * this shorter array.
     */
    public static final int[] STYLEABLE_56 = new int[]{16842755, 16842961};
    public static final int[] STYLEABLE_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * 16843173 also opens STYLEABLE_36 and sits at position 2 of STYLEABLE_98.
     */
    public static final int[] STYLEABLE_58 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_59 = new int[]{2130968633, 2130968696, 2130968718, 2130968901, 2130968922,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969470, 2130969557, 2130969558, 2130969560, 2130969905};
    public static final int[] STYLEABLE_60 = new int[]{2130969324, 2130969325, 2130969326, 2130969472, 2130969474,
            2130969475, 2130969478};
    public static final int[] STYLEABLE_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968924, 2130969115, 2130969439, 2130969441,
            2130969869, 2130969871, 2130969873};
    /**
     * STYLEABLE_62 and STYLEABLE_64 share their first 16 elements, and each has 21. After that,
     * this one continues with 2130969907 while STYLEABLE_64 continues with 2130969906, so
     * 2130969907 is at position 16 here and 17 there.
     */
    public static final int[] STYLEABLE_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968924, 2130969115, 2130969439, 2130969441, 2130969871,
            2130969873, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911};
    public static final int[] STYLEABLE_63 = new int[]{2130968924, 2130968974, 2130969115, 2130969207, 2130969441,
            2130969488, 2130969490, 2130969491, 2130969492, 2130969493, 2130969635, 2130969871};
    public static final int[] STYLEABLE_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968924, 2130969115, 2130969439, 2130969441, 2130969871,
            2130969873, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910};
    public static final int[] STYLEABLE_65 = new int[]{2130969115, 2130969441, 2130969442, 2130969443, 2130969460,
            2130969462, 2130969463, 2130969875, 2130969876, 2130969877, 2130969900, 2130969901, 2130969902};
    /**
     * 76 elements. Like STYLEABLE_38, STYLEABLE_39 and STYLEABLE_41 it opens with 16842948, which
     * is also the single element of STYLEABLE_141, but it then goes straight to 16842996, so its
     * later positions match none of them.
     */
    public static final int[] STYLEABLE_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968681, 2130968682, 2130968683, 2130968762, 2130968882, 2130968883,
            2130969120, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969288, 2130969293, 2130969376, 2130969380, 2130969388, 2130969392};
    public static final int[] STYLEABLE_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968963,
            2130968968, 2130969381, 2130969618};
    public static final int[] STYLEABLE_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_69 = new int[]{2130969162, 2130969166};
    public static final int[] STYLEABLE_70 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_71 = new int[]{2130968660, 2130968661, 2130968662, 2130968663};
    public static final int[] STYLEABLE_72 = new int[]{2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332};
    public static final int[] STYLEABLE_73 = new int[]{16843296, 16843916, 2130969627, 2130969628, 2130969629,
            2130969630};
    public static final int[] STYLEABLE_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968667, 2130968668, 2130968910, 2130968996, 2130969143, 2130969145, 2130969146, 2130969147, 2130969150,
            2130969151, 2130969555, 2130969581, 2130969589, 2130969678, 2130969679, 2130969844};
    public static final int[] STYLEABLE_75 = new int[]{16842766, 2130968768, 2130969578, 2130969634};
    public static final int[] STYLEABLE_76 = new int[]{16843277, 2130968937, 2130968938, 2130968939, 2130968940,
            2130969456, 2130969539, 2130969923, 2130969924, 2130969925};
    public static final int[] STYLEABLE_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969179, 2130969191,
            2130969192, 2130969199, 2130969200, 2130969204};
    public static final int[] STYLEABLE_78 = new int[]{16843237, 2130968746, 2130968770, 2130968772, 2130968773,
            2130968774, 2130968775, 2130969555, 2130969581, 2130969589, 2130969669, 2130969678, 2130969679};
    public static final int[] STYLEABLE_79 = new int[]{16843015, 2130968724, 2130968726, 2130968728, 2130968729,
            2130968734, 2130968761, 2130968777, 2130969018, 2130969025, 2130969892};
    public static final int[] STYLEABLE_80 = new int[]{2130969670, 2130969671};
    public static final int[] STYLEABLE_81 = new int[]{2130968964, 2130968966, 2130968967, 2130968969, 2130969215};
    /**
     * Both values also occur in STYLEABLE_79, at positions 5 and 10. STYLEABLE_127 holds the
     * second value alone, at position 0.
     */
    public static final int[] STYLEABLE_82 = new int[]{2130968734, 2130969892};
    /**
     * The pair 2130969581, 2130969589 recurs inside many arrays at differing positions. For
     * example, it sits at 21 and 22 in STYLEABLE_24 and at 60 and 61 in STYLEABLE_132.
     */
    public static final int[] STYLEABLE_83 = new int[]{2130969581, 2130969589};
    public static final int[] STYLEABLE_84 = new int[]{2130969809, 2130969810, 2130969811, 2130969862, 2130969863,
            2130969864};
    /**
     * STYLEABLE_85 and STYLEABLE_86 differ only at position 0, so positions 1 and 2 give the same
     * ids in both.
     */
    public static final int[] STYLEABLE_85 = new int[]{16843958, 16844159, 2130969298};
    public static final int[] STYLEABLE_86 = new int[]{16842804, 16844159, 2130969298};
    public static final int[] STYLEABLE_87 = new int[]{2130968812, 2130969208};
    public static final int[] STYLEABLE_88 = new int[]{2130969318, 2130969320, 2130969449, 2130969687, 2130969830};
    /**
     * 16843156 is at position 2 here and at 4 in STYLEABLE_90. 16843232, the last value here, does
     * not occur in STYLEABLE_90 at all.
     */
    public static final int[] STYLEABLE_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
            2130968632, 2130968886, 2130969150, 2130969151, 2130969459, 2130969616, 2130969852};
    public static final int[] STYLEABLE_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969526, 2130969680};
    public static final int[] STYLEABLE_92 = new int[]{2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969398};
    public static final int[] STYLEABLE_93 = new int[]{2130968636, 2130968639, 2130968974, 2130969438, 2130969440,
            2130969488, 2130969531, 2130969532, 2130969533, 2130969871};
    public static final int[] STYLEABLE_94 = new int[]{2130969461, 2130969464};
    public static final int[] STYLEABLE_95 = new int[]{2130968642, 2130968923, 2130969222, 2130969399, 2130969439,
            2130969620};
    public static final int[] STYLEABLE_96 = new int[]{2130968941, 2130969223};
    public static final int[] STYLEABLE_97 = new int[]{2130969737, 2130969738, 2130969739};
    public static final int[] STYLEABLE_98 = new int[]{16843093, 16843097, 16843173, 2130969323, 2130969581};
    public static final int[] STYLEABLE_99 = new int[]{2130968667, 2130968996, 2130969177, 2130969178, 2130969183,
            2130969184, 2130969188, 2130969189, 2130969190, 2130969202, 2130969203, 2130969204, 2130969213, 2130969382};
    public static final int[] STYLEABLE_100 = new int[]{2130969123, 2130969186, 2130969384, 2130969472, 2130969478};
    public static final int[] STYLEABLE_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968702, 2130968966,
            2130968967, 2130968985, 2130968996, 2130969123, 2130969178, 2130969180, 2130969182, 2130969183, 2130969184,
            2130969185, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969201, 2130969204, 2130969205, 2130969382, 2130969581, 2130969589, 2130969681, 2130969682, 2130969683,
            2130969684, 2130969853};
    public static final int[] STYLEABLE_102 = new int[]{2130968809, 2130969735};
    public static final int[] STYLEABLE_103 = new int[]{2130968649, 2130968971, 2130968972, 2130968973, 2130969297,
            2130969372, 2130969379, 2130969444, 2130969454, 2130969466, 2130969556, 2130969649, 2130969650, 2130969651,
            2130969652, 2130969653, 2130969854, 2130969855, 2130969856};
    /**
     * 16843126 is at position 0 here and at position 1 of STYLEABLE_121.
     */
    public static final int[] STYLEABLE_104 = new int[]{16843126, 16843465, 2130969469};
    public static final int[] STYLEABLE_105 = new int[]{2130969666};
    public static final int[] STYLEABLE_106 = new int[]{16842972, 16843551, 2130969264, 2130969439, 2130969903};
    /**
     * The only element here is the value at position 1 of STYLEABLE_33.
     */
    public static final int[] STYLEABLE_107 = new int[]{2130969355};
    public static final int[] STYLEABLE_108 = new int[]{2130969390, 2130969895};
    public static final int[] STYLEABLE_109 = new int[]{2130969471, 2130969477};
    public static final int[] STYLEABLE_110 = new int[]{16842948, 16842987, 16842993, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969224, 2130969554, 2130969640, 2130969656};
    public static final int[] STYLEABLE_111 = new int[]{2130969171};
    public static final int[] STYLEABLE_112 = new int[]{2130968691};
    public static final int[] STYLEABLE_113 = new int[]{16842804, 16843087, 16843088, 2130968942, 2130968945,
            2130968996, 2130969112, 2130969131, 2130969449, 2130969678, 2130969679, 2130969828};
    public static final int[] STYLEABLE_114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130968637, 2130968638, 2130968651, 2130968814, 2130968876, 2130968944, 2130969118, 2130969123,
            2130969131, 2130969152, 2130969221, 2130969534, 2130969535, 2130969566, 2130969567, 2130969568, 2130969685,
            2130969694, 2130969891, 2130969904};
    public static final int[] STYLEABLE_115 = new int[]{2130968905, 2130968906, 2130968907, 2130968908, 2130968909,
            2130968911, 2130968912, 2130968913, 2130968914, 2130968915};
    public static final int[] STYLEABLE_116 = new int[]{2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968899, 2130969581, 2130969589, 2130969678, 2130969679};
    public static final int[] STYLEABLE_117 = new int[]{16843039, 16843040, 16843840, 2130968667, 2130968686,
            2130968904, 2130969581, 2130969589};
    public static final int[] STYLEABLE_118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487,
            2130969121, 2130969122, 2130969211, 2130969212, 2130969391, 2130969807, 2130969808, 2130969812, 2130969813,
            2130969814, 2130969818, 2130969819, 2130969820, 2130969824, 2130969858, 2130969859, 2130969860, 2130969865};
    public static final int[] STYLEABLE_119 = new int[]{2130969637, 2130969638, 2130969639};
    public static final int[] STYLEABLE_120 = new int[]{16843039, 2130968613, 2130968640, 2130968664, 2130968667,
            2130968668, 2130968996, 2130969373, 2130969581, 2130969589};
    public static final int[] STYLEABLE_121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969510};
    public static final int[] STYLEABLE_122 = new int[]{16842960, 2130968884};
    public static final int[] STYLEABLE_123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    public static final int[] STYLEABLE_124 = new int[]{16843161};
    public static final int[] STYLEABLE_125 = new int[]{2130968946};
    public static final int[] STYLEABLE_126 = new int[]{16843044, 16843045, 16843074, 2130969622, 2130969648,
            2130969698, 2130969699, 2130969703, 2130969815, 2130969816, 2130969817, 2130969857, 2130969867, 2130969868};
    public static final int[] STYLEABLE_127 = new int[]{2130969892};
    public static final int[] STYLEABLE_128 = new int[]{16842754, 16842994, 16843087};
    /**
     * 27 ascending elements with gaps after 2130969727 and after 2130969730, so subtracting the
     * first id breaks. For example, 2130969729 minus 2130969706 gives 23, yet the id sits at
     * position 22.
     */
    public static final int[] STYLEABLE_129 = new int[]{2130969706, 2130969707, 2130969708, 2130969709, 2130969710,
            2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719,
            2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969729,
            2130969730, 2130969732, 2130969733, 2130969734};
    public static final int[] STYLEABLE_130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969100, 2130969109, 2130969740, 2130969795};
    public static final int[] STYLEABLE_131 = new int[]{2130969790};
    /**
     * 72 elements: seven on the first row, eight on the next, six rows of nine and three at the
     * end. That puts the positions at 0 to 71, which exactly covers the largest RESOURCE value;
     * for example, 2130969134 is at 45.
     */
    public static final int[] STYLEABLE_132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
            2130968715, 2130968716, 2130968717, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921,
            2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969019,
            2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969026, 2130969027, 2130969031, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969134, 2130969135, 2130969136, 2130969137, 2130969483, 2130969484,
            2130969485, 2130969486, 2130969487, 2130969498, 2130969499, 2130969500, 2130969523, 2130969524, 2130969525,
            2130969581, 2130969589, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665,
            2130969691, 2130969692, 2130969693};
    public static final int[] STYLEABLE_133 = new int[]{16842804, 2130969012, 2130969013};
    /**
     * The run 2130968887 to 2130968892 occupies positions 5 to 10 here but 3 to 8 in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_134 = new int[]{16842927, 16843072, 2130968725, 2130968822, 2130968823,
            2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130969317, 2130969319, 2130969374,
            2130969382, 2130969447, 2130969448, 2130969510, 2130969686, 2130969688, 2130969689, 2130969829, 2130969833,
            2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969840, 2130969841};
    public static final int[] STYLEABLE_135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968667};
    /**
     * Repeats part of STYLEABLE_61 without its leading 16843551, so 16843552 is at position 0 here
     * but at 1 in STYLEABLE_61.
     */
    public static final int[] STYLEABLE_136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969869};
    public static final int[] STYLEABLE_137 = new int[]{16842960, 2130968657, 2130968880, 2130968881, 2130968990,
            2130969223, 2130969436, 2130969488, 2130969657, 2130969870, 2130969872};
    public static final int[] STYLEABLE_138 = new int[]{2130968884, 2130969548, 2130969549, 2130969550, 2130969551};
    public static final int[] STYLEABLE_139 = new int[]{16842752, 16842970, 2130969473, 2130969476, 2130969805};
    public static final int[] STYLEABLE_140 = new int[]{16842964, 2130968667, 2130968668};
    /**
     * Single element, 16842948, which is also at position 0 of STYLEABLE_38, STYLEABLE_39,
     * STYLEABLE_41 and STYLEABLE_66, and at position 1 of STYLEABLE_67.
     */
    public static final int[] STYLEABLE_141 = new int[]{16842948};
    /**
     * Three elements. 16842960 is at position 0, as it is in STYLEABLE_9, STYLEABLE_122 and
     * STYLEABLE_137, while it sits at position 1 in STYLEABLE_38, STYLEABLE_41 and STYLEABLE_55.
     */
    public static final int[] STYLEABLE_142 = new int[]{16842960, 16842994, 16842995};
}
