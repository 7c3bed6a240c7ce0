package com.renrivel.renrivel;

/**
 * Raw resource ids kept as compile-time constants. Because they are static final int literals,
 * javac copies each value into the code that uses it, so a changed value takes effect only after
 * those users are recompiled.
 */
public final class ResourceIds {

  /**
   * Upper-case names have no suffix or a suffix from 0 to 2. Within a letter, the value rises with
   * the suffix: resourceIdA 2131296537, A0 2131296768, A1 2131297194, A2 2131297325.
   */
  public static final int resourceIdA = 2131296537;
  public static final int resourceIdA0 = 2131296768;
  public static final int resourceIdA1 = 2131297194;
  public static final int resourceIdA2 = 2131297325;
  public static final int resourceIdB = 2131296538;
  public static final int resourceIdB0 = 2131296769;
  public static final int resourceIdB1 = 2131297195;
  public static final int resourceIdB2 = 2131297330;
  public static final int resourceIdC = 2131296539;
  public static final int resourceIdC0 = 2131296770;
  public static final int resourceIdC1 = 2131297196;
  public static final int resourceIdC2 = 2131297335;
  public static final int resourceIdD = 2131296572;
  public static final int resourceIdD0 = 2131296779;
  public static final int resourceIdD1 = 2131297197;
  public static final int resourceIdD2 = 2131297336;
  public static final int resourceIdE = 2131296575;
  public static final int resourceIdE0 = 2131296781;
  public static final int resourceIdE1 = 2131297199;
  public static final int resourceIdE2 = 2131297350;
  public static final int resourceIdF = 2131296599;
  public static final int resourceIdF0 = 2131296785;
  public static final int resourceIdF1 = 2131297205;
  public static final int resourceIdF2 = 2131297351;
  public static final int resourceIdG = 2131296625;
  public static final int resourceIdG0 = 2131296787;
  public static final int resourceIdG1 = 2131297207;
  public static final int resourceIdG2 = 2131297352;
  public static final int resourceIdH = 2131296628;
  public static final int resourceIdH0 = 2131296856;
  public static final int resourceIdH1 = 2131297208;
  public static final int resourceIdH2 = 2131297353;
  public static final int resourceIdI = 2131296629;
  public static final int resourceIdI0 = 2131296924;
  public static final int resourceIdI1 = 2131297209;
  public static final int resourceIdI2 = 2131297356;
  public static final int resourceIdJ = 2131296632;
  public static final int resourceIdJ0 = 2131296934;
  public static final int resourceIdJ1 = 2131297212;
  public static final int resourceIdJ2 = 2131297358;
  public static final int resourceIdK = 2131296634;
  public static final int resourceIdK0 = 2131296939;
  public static final int resourceIdK1 = 2131297220;
  public static final int resourceIdK2 = 2131297359;
  public static final int resourceIdL = 2131296638;
  public static final int resourceIdL0 = 2131296940;
  public static final int resourceIdL1 = 2131297221;
  public static final int resourceIdL2 = 2131297363;
  public static final int resourceIdM = 2131296639;
  public static final int resourceIdM0 = 2131296943;
  public static final int resourceIdM1 = 2131297225;
  public static final int resourceIdM2 = 2131297364;
  public static final int resourceIdN = 2131296641;
  public static final int resourceIdN0 = 2131296951;
  public static final int resourceIdN1 = 2131297228;
  public static final int resourceIdN2 = 2131297366;
  public static final int resourceIdO = 2131296642;
  public static final int resourceIdO0 = 2131296952;
  public static final int resourceIdO1 = 2131297229;
  public static final int resourceIdO2 = 2131297367;
  public static final int resourceIdP = 2131296643;
  public static final int resourceIdP0 = 2131296953;
  public static final int resourceIdP1 = 2131297230;
  public static final int resourceIdP2 = 2131297368;
  public static final int resourceIdQ = 2131296644;
  public static final int resourceIdQ0 = 2131296954;
  public static final int resourceIdQ1 = 2131297231;
  public static final int resourceIdQ2 = 2131297369;
  public static final int resourceIdR = 2131296645;
  public static final int resourceIdR0 = 2131296955;
  public static final int resourceIdR1 = 2131297234;
  public static final int resourceIdR2 = 2131297373;
  public static final int resourceIdS = 2131296647;
  public static final int resourceIdS0 = 2131296956;
  public static final int resourceIdS1 = 2131297236;
  public static final int resourceIdS2 = 2131297376;
  public static final int resourceIdT = 2131296648;
  public static final int resourceIdT0 = 2131296957;
  public static final int resourceIdT1 = 2131297237;
  public static final int resourceIdT2 = 2131297381;
  public static final int resourceIdU = 2131296651;
  public static final int resourceIdU0 = 2131296958;
  public static final int resourceIdU1 = 2131297238;
  public static final int resourceIdU2 = 2131297384;
  public static final int resourceIdV = 2131296652;
  public static final int resourceIdV0 = 2131296959;
  public static final int resourceIdV1 = 2131297241;
  public static final int resourceIdV2 = 2131297385;
  public static final int resourceIdW = 2131296653;
  public static final int resourceIdW0 = 2131296960;
  public static final int resourceIdW1 = 2131297242;
  public static final int resourceIdW2 = 2131297386;
  public static final int resourceIdX = 2131296654;
  public static final int resourceIdX0 = 2131296963;
  public static final int resourceIdX1 = 2131297243;
  public static final int resourceIdX2 = 2131297387;
  public static final int resourceIdY = 2131296659;
  public static final int resourceIdY0 = 2131296967;
  public static final int resourceIdY1 = 2131297244;
  public static final int resourceIdY2 = 2131297388;
  public static final int resourceIdZ = 2131296661;
  public static final int resourceIdZ0 = 2131296968;
  public static final int resourceIdZ1 = 2131297245;
  public static final int resourceIdZ2 = 2131297389;
  /**
   * Lower-case names have no suffix or a suffix from 0 to 3, for example resourceIdLowerA
   * 2131296355, A0 2131296663, A1 2131296969, A2 2131297246, A3 2131297390. Across both groups,
   * values rise strictly in this order: lower a to z, upper A to Z, lower a0 to z0, upper A0 to
   * Z0, and so on through lower a3 to v3. Neighbours across a group boundary usually differ by 1:
   * resourceIdLowerZ 2131296536 is followed by resourceIdA 2131296537, and resourceIdZ0 2131296968
   * by resourceIdLowerA1 2131296969. The one larger step is from resourceIdZ 2131296661 to
   * resourceIdLowerA0 2131296663. A value edited out of this sequence breaks the order.
   */
  public static final int resourceIdLowerA = 2131296355;
  public static final int resourceIdLowerA0 = 2131296663;
  public static final int resourceIdLowerA1 = 2131296969;
  public static final int resourceIdLowerA2 = 2131297246;
  public static final int resourceIdLowerA3 = 2131297390;
  public static final int resourceIdLowerB = 2131296364;
  public static final int resourceIdLowerB0 = 2131296665;
  public static final int resourceIdLowerB1 = 2131296996;
  public static final int resourceIdLowerB2 = 2131297247;
  public static final int resourceIdLowerB3 = 2131297391;
  public static final int resourceIdLowerC = 2131296370;
  public static final int resourceIdLowerC0 = 2131296667;
  public static final int resourceIdLowerC1 = 2131297020;
  public static final int resourceIdLowerC2 = 2131297248;
  public static final int resourceIdLowerC3 = 2131297392;
  public static final int resourceIdLowerD = 2131296371;
  public static final int resourceIdLowerD0 = 2131296668;
  public static final int resourceIdLowerD1 = 2131297021;
  public static final int resourceIdLowerD2 = 2131297250;
  public static final int resourceIdLowerD3 = 2131297394;
  public static final int resourceIdLowerE = 2131296372;
  public static final int resourceIdLowerE0 = 2131296673;
  public static final int resourceIdLowerE1 = 2131297050;
  public static final int resourceIdLowerE2 = 2131297256;
  public static final int resourceIdLowerE3 = 2131297395;
  public static final int resourceIdLowerF = 2131296374;
  public static final int resourceIdLowerF0 = 2131296677;
  public static final int resourceIdLowerF1 = 2131297051;
  public static final int resourceIdLowerF2 = 2131297258;
  public static final int resourceIdLowerF3 = 2131297398;
  public static final int resourceIdLowerG = 2131296376;
  public static final int resourceIdLowerG0 = 2131296716;
  public static final int resourceIdLowerG1 = 2131297052;
  public static final int resourceIdLowerG2 = 2131297259;
  public static final int resourceIdLowerG3 = 2131297399;
  public static final int resourceIdLowerH = 2131296379;
  public static final int resourceIdLowerH0 = 2131296718;
  public static final int resourceIdLowerH1 = 2131297071;
  public static final int resourceIdLowerH2 = 2131297261;
  public static final int resourceIdLowerH3 = 2131297400;
  public static final int resourceIdLowerI = 2131296380;
  public static final int resourceIdLowerI0 = 2131296719;
  public static final int resourceIdLowerI1 = 2131297078;
  public static final int resourceIdLowerI2 = 2131297262;
  public static final int resourceIdLowerI3 = 2131297401;
  public static final int resourceIdLowerJ = 2131296381;
  public static final int resourceIdLowerJ0 = 2131296720;
  public static final int resourceIdLowerJ1 = 2131297084;
  public static final int resourceIdLowerJ2 = 2131297265;
  public static final int resourceIdLowerJ3 = 2131297402;
  public static final int resourceIdLowerK = 2131296383;
  public static final int resourceIdLowerK0 = 2131296721;
  public static final int resourceIdLowerK1 = 2131297118;
  public static final int resourceIdLowerK2 = 2131297272;
  public static final int resourceIdLowerK3 = 2131297405;
  public static final int resourceIdLowerL = 2131296384;
  public static final int resourceIdLowerL0 = 2131296724;
  public static final int resourceIdLowerL1 = 2131297119;
  public static final int resourceIdLowerL2 = 2131297273;
  public static final int resourceIdLowerL3 = 2131297407;
  public static final int resourceIdLowerM = 2131296386;
  public static final int resourceIdLowerM0 = 2131296727;
  public static final int resourceIdLowerM1 = 2131297123;
  public static final int resourceIdLowerM2 = 2131297274;
  public static final int resourceIdLowerM3 = 2131297408;
  public static final int resourceIdLowerN = 2131296391;
  public static final int resourceIdLowerN0 = 2131296728;
  public static final int resourceIdLowerN1 = 2131297124;
  public static final int resourceIdLowerN2 = 2131297279;
  public static final int resourceIdLowerN3 = 2131297411;
  public static final int resourceIdLowerO = 2131296445;
  public static final int resourceIdLowerO0 = 2131296729;
  public static final int resourceIdLowerO1 = 2131297125;
  public static final int resourceIdLowerO2 = 2131297280;
  public static final int resourceIdLowerO3 = 2131297413;
  public static final int resourceIdLowerP = 2131296448;
  public static final int resourceIdLowerP0 = 2131296731;
  public static final int resourceIdLowerP1 = 2131297135;
  public static final int resourceIdLowerP2 = 2131297283;
  public static final int resourceIdLowerP3 = 2131297424;
  public static final int resourceIdLowerQ = 2131296517;
  public static final int resourceIdLowerQ0 = 2131296732;
  public static final int resourceIdLowerQ1 = 2131297154;
  public static final int resourceIdLowerQ2 = 2131297285;
  public static final int resourceIdLowerQ3 = 2131297425;
  public static final int resourceIdLowerR = 2131296521;
  public static final int resourceIdLowerR0 = 2131296736;
  public static final int resourceIdLowerR1 = 2131297168;
  public static final int resourceIdLowerR2 = 2131297286;
  public static final int resourceIdLowerR3 = 2131297426;
  public static final int resourceIdLowerS = 2131296524;
  public static final int resourceIdLowerS0 = 2131296738;
  public static final int resourceIdLowerS1 = 2131297176;
  public static final int resourceIdLowerS2 = 2131297292;
  public static final int resourceIdLowerS3 = 2131297428;
  public static final int resourceIdLowerT = 2131296525;
  public static final int resourceIdLowerT0 = 2131296739;
  public static final int resourceIdLowerT1 = 2131297178;
  public static final int resourceIdLowerT2 = 2131297293;
  public static final int resourceIdLowerT3 = 2131297429;
  public static final int resourceIdLowerU = 2131296526;
  public static final int resourceIdLowerU0 = 2131296741;
  public static final int resourceIdLowerU1 = 2131297186;
  public static final int resourceIdLowerU2 = 2131297295;
  public static final int resourceIdLowerU3 = 2131297433;
  public static final int resourceIdLowerV = 2131296528;
  public static final int resourceIdLowerV0 = 2131296753;
  public static final int resourceIdLowerV1 = 2131297187;
  public static final int resourceIdLowerV2 = 2131297304;
  public static final int resourceIdLowerV3 = 2131297439;
  /**
   * From lower-case w to z the names stop at suffix 2, so the suffix-3 series ends at
   * resourceIdLowerV3 2131297439.
   */
  public static final int resourceIdLowerW = 2131296529;
  public static final int resourceIdLowerW0 = 2131296754;
  public static final int resourceIdLowerW1 = 2131297188;
  public static final int resourceIdLowerW2 = 2131297305;
  public static final int resourceIdLowerX = 2131296531;
  public static final int resourceIdLowerX0 = 2131296755;
  public static final int resourceIdLowerX1 = 2131297189;
  public static final int resourceIdLowerX2 = 2131297307;
  public static final int resourceIdLowerY = 2131296532;
  public static final int resourceIdLowerY0 = 2131296762;
  public static final int resourceIdLowerY1 = 2131297192;
  public static final int resourceIdLowerY2 = 2131297309;
  public static final int resourceIdLowerZ = 2131296536;
  public static final int resourceIdLowerZ0 = 2131296767;
  public static final int resourceIdLowerZ1 = 2131297193;
  public static final int resourceIdLowerZ2 = 2131297324;
}
