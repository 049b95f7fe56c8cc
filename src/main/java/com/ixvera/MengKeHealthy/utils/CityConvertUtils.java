/*
 * Flattens a city bean that holds one list per initial letter into a single list, stamping each
 * city with its letter through setSpell. Groups are appended in alphabetical order and each group
 * keeps its own order, so the result suits a letter-indexed list. The city objects are the bean's
 * own instances, changed in place and shared between the bean and the returned list. The letter
 * getters read here leave out I, O, U and V.
 */
package com.ixvera.MengKeHealthy.utils;

import com.ixvera.MengKeHealthy.ui.mine.bean.OriginCityBean;

import java.util.ArrayList;
import java.util.List;

public class CityConvertUtils {

    /**
     * Every letter getter must return a non-null list: a null group makes size() throw
     * NullPointerException, while an empty group just adds nothing.
     */
    public static List<OriginCityBean.ADTO> convertsCity(OriginCityBean originCityBean){

        // Starts empty so that a null bean yields an empty list rather than null, and callers can
        // iterate without a check.
        List<OriginCityBean.ADTO> list = new ArrayList<>();

        if(originCityBean == null){
            return list;
        }


        List<OriginCityBean.ADTO> listA  = originCityBean.getA();

        for (int i = 0; i < listA.size(); i++) {
            OriginCityBean.ADTO dto = listA.get(i);
            // The letter is set before the group is appended; since addAll copies references, the
            // same tagged objects appear in the result.
            dto.setSpell("A");
        }

        // Appending each group right after tagging it fixes the final order: groups of sizes 2 and
        // 3 fill indexes 0-1 and 2-4.
        list.addAll(listA);

        List<OriginCityBean.ADTO> listB  = originCityBean.getB();

        for (int i = 0; i < listB.size(); i++) {
            OriginCityBean.ADTO dto = listB.get(i);
            dto.setSpell("B");
        }

        // B cities follow the last A city; each later block repeats this tag-then-append pattern
        // with its own letter.
        list.addAll(listB);

        List<OriginCityBean.ADTO> listC  = originCityBean.getC();

        for (int i = 0; i < listC.size(); i++) {
            OriginCityBean.ADTO dto = listC.get(i);
            dto.setSpell("C");
        }

        list.addAll(listC);

        List<OriginCityBean.ADTO> listD  = originCityBean.getD();

        for (int i = 0; i < listD.size(); i++) {
            OriginCityBean.ADTO dto = listD.get(i);
            dto.setSpell("D");
        }

        list.addAll(listD);

        List<OriginCityBean.ADTO> listE  = originCityBean.getE();

        for (int i = 0; i < listE.size(); i++) {
            OriginCityBean.ADTO dto = listE.get(i);
            dto.setSpell("E");
        }

        list.addAll(listE);

        List<OriginCityBean.ADTO> listF  = originCityBean.getF();

        for (int i = 0; i < listF.size(); i++) {
            OriginCityBean.ADTO dto = listF.get(i);
            dto.setSpell("F");
        }

        list.addAll(listF);


        List<OriginCityBean.ADTO> listG  = originCityBean.getG();

        for (int i = 0; i < listG.size(); i++) {
            OriginCityBean.ADTO dto = listG.get(i);
            dto.setSpell("G");
        }

        list.addAll(listG);

        List<OriginCityBean.ADTO> listH  = originCityBean.getH();

        for (int i = 0; i < listH.size(); i++) {
            OriginCityBean.ADTO dto = listH.get(i);
            dto.setSpell("H");
        }

        list.addAll(listH);

        List<OriginCityBean.ADTO> listJ  = originCityBean.getJ();

        for (int i = 0; i < listJ.size(); i++) {
            OriginCityBean.ADTO dto = listJ.get(i);
            dto.setSpell("J");
        }

        list.addAll(listJ);

        List<OriginCityBean.ADTO> listK  = originCityBean.getK();

        for (int i = 0; i < listK.size(); i++) {
            OriginCityBean.ADTO dto = listK.get(i);
            dto.setSpell("K");
        }

        list.addAll(listK);


        List<OriginCityBean.ADTO> listL  = originCityBean.getL();

        for (int i = 0; i < listL.size(); i++) {
            OriginCityBean.ADTO dto = listL.get(i);
            dto.setSpell("L");
        }

        list.addAll(listL);


        List<OriginCityBean.ADTO> listM  = originCityBean.getM();

        for (int i = 0; i < listM.size(); i++) {
            OriginCityBean.ADTO dto = listM.get(i);
            dto.setSpell("M");
        }

        list.addAll(listM);


        List<OriginCityBean.ADTO> listN  = originCityBean.getN();

        for (int i = 0; i < listN.size(); i++) {
            OriginCityBean.ADTO dto = listN.get(i);
            dto.setSpell("N");
        }

        list.addAll(listN);


        // N is followed by P; no O group is read.
        List<OriginCityBean.ADTO> listP  = originCityBean.getP();

        for (int i = 0; i < listP.size(); i++) {
            OriginCityBean.ADTO dto = listP.get(i);
            dto.setSpell("P");
        }

        list.addAll(listP);


        List<OriginCityBean.ADTO> listQ  = originCityBean.getQ();

        for (int i = 0; i < listQ.size(); i++) {
            OriginCityBean.ADTO dto = listQ.get(i);
            dto.setSpell("Q");
        }

        list.addAll(listQ);



        List<OriginCityBean.ADTO> listR  = originCityBean.getR();

        for (int i = 0; i < listR.size(); i++) {
            OriginCityBean.ADTO dto = listR.get(i);
            dto.setSpell("R");
        }

        list.addAll(listR);



        List<OriginCityBean.ADTO> listS  = originCityBean.getS();

        for (int i = 0; i < listS.size(); i++) {
            OriginCityBean.ADTO dto = listS.get(i);
            dto.setSpell("S");
        }

        list.addAll(listS);



        List<OriginCityBean.ADTO> listT  = originCityBean.getT();

        for (int i = 0; i < listT.size(); i++) {
            OriginCityBean.ADTO dto = listT.get(i);
            dto.setSpell("T");
        }

        list.addAll(listT);


        // T is followed by W; no U or V groups are read.
        List<OriginCityBean.ADTO> listW  = originCityBean.getW();

        for (int i = 0; i < listW.size(); i++) {
            OriginCityBean.ADTO dto = listW.get(i);
            dto.setSpell("W");
        }

        list.addAll(listW);

        List<OriginCityBean.ADTO> listX  = originCityBean.getX();

        for (int i = 0; i < listX.size(); i++) {
            OriginCityBean.ADTO dto = listX.get(i);
            dto.setSpell("X");
        }

        list.addAll(listX);

        List<OriginCityBean.ADTO> listY  = originCityBean.getY();

        for (int i = 0; i < listY.size(); i++) {
            OriginCityBean.ADTO dto = listY.get(i);
            dto.setSpell("Y");
        }

        list.addAll(listY);

        List<OriginCityBean.ADTO> listZ  = originCityBean.getZ();

        for (int i = 0; i < listZ.size(); i++) {
            OriginCityBean.ADTO dto = listZ.get(i);
            dto.setSpell("Z");
        }

        list.addAll(listZ);

        // The size equals the sum of all group sizes read above; nothing is sorted or
        // de-duplicated.
        return list;
    }
}
