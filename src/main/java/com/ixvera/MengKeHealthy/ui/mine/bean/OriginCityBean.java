/*
 * Groups ADTO entries into one list per capital letter, each letter with its own getter and
 * setter. There is no field for I, O, U or V, so those letters have no list here. Each setter
 * stores the given list reference without copying it. A getter for a letter that was never set
 * returns null rather than an empty list. Each ADTO holds three values per entry.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 出生地
 */
public class OriginCityBean implements Serializable {

    /**
     * Field names are single capitals, so each accessor pair is named getA, setA and so on. Adding
     * a letter means adding a field and both accessors in the same pattern.
     */
    private List<ADTO> A;
    private List<ADTO> B;
    private List<ADTO> C;
    private List<ADTO> D;
    private List<ADTO> E;
    private List<ADTO> F;
    private List<ADTO> G;
    private List<ADTO> H;
    private List<ADTO> J;
    private List<ADTO> K;
    private List<ADTO> L;
    private List<ADTO> M;
    private List<ADTO> N;
    private List<ADTO> P;
    private List<ADTO> Q;
    private List<ADTO> R;
    private List<ADTO> S;
    private List<ADTO> T;
    private List<ADTO> W;
    private List<ADTO> X;
    private List<ADTO> Y;
    private List<ADTO> Z;

    /**
     * Returns the stored list itself, so a change a caller makes to it is seen by every later getA
     * call.
     */
    public List<ADTO> getA() {
        return A;
    }

    public void setA(List<ADTO> A) {
        this.A = A;
    }

    public List<ADTO> getB() {
        return B;
    }

    public void setB(List<ADTO> B) {
        this.B = B;
    }

    public List<ADTO> getC() {
        return C;
    }

    public void setC(List<ADTO> C) {
        this.C = C;
    }

    public List<ADTO> getD() {
        return D;
    }

    public void setD(List<ADTO> D) {
        this.D = D;
    }

    public List<ADTO> getE() {
        return E;
    }

    public void setE(List<ADTO> E) {
        this.E = E;
    }

    public List<ADTO> getF() {
        return F;
    }

    public void setF(List<ADTO> F) {
        this.F = F;
    }

    public List<ADTO> getG() {
        return G;
    }

    public void setG(List<ADTO> G) {
        this.G = G;
    }

    public List<ADTO> getH() {
        return H;
    }

    public void setH(List<ADTO> H) {
        this.H = H;
    }

    public List<ADTO> getJ() {
        return J;
    }

    public void setJ(List<ADTO> J) {
        this.J = J;
    }

    public List<ADTO> getK() {
        return K;
    }

    public void setK(List<ADTO> K) {
        this.K = K;
    }

    public List<ADTO> getL() {
        return L;
    }

    public void setL(List<ADTO> L) {
        this.L = L;
    }

    public List<ADTO> getM() {
        return M;
    }

    public void setM(List<ADTO> M) {
        this.M = M;
    }

    public List<ADTO> getN() {
        return N;
    }

    public void setN(List<ADTO> N) {
        this.N = N;
    }

    public List<ADTO> getP() {
        return P;
    }

    public void setP(List<ADTO> P) {
        this.P = P;
    }

    public List<ADTO> getQ() {
        return Q;
    }

    public void setQ(List<ADTO> Q) {
        this.Q = Q;
    }

    public List<ADTO> getR() {
        return R;
    }

    public void setR(List<ADTO> R) {
        this.R = R;
    }

    public List<ADTO> getS() {
        return S;
    }

    public void setS(List<ADTO> S) {
        this.S = S;
    }

    public List<ADTO> getT() {
        return T;
    }

    public void setT(List<ADTO> T) {
        this.T = T;
    }

    public List<ADTO> getW() {
        return W;
    }

    public void setW(List<ADTO> W) {
        this.W = W;
    }

    public List<ADTO> getX() {
        return X;
    }

    public void setX(List<ADTO> X) {
        this.X = X;
    }

    public List<ADTO> getY() {
        return Y;
    }

    public void setY(List<ADTO> Y) {
        this.Y = Y;
    }

    public List<ADTO> getZ() {
        return Z;
    }

    public void setZ(List<ADTO> Z) {
        this.Z = Z;
    }

    /**
     * Static nested type, so it can be created without an OriginCityBean instance. It stores spell
     * and country as text and prefix as an Integer.
     */
    public static class ADTO {

        private String spell;
        private String country;
        /**
         * prefix is an Integer, so it is null until set; unboxing it to int while null throws
         * NullPointerException.
         */
        private Integer prefix;

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public Integer getPrefix() {
            return prefix;
        }

        public void setPrefix(Integer prefix) {
            this.prefix = prefix;
        }
    }
}
