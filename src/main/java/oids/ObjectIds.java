/*
 * Builds a tree of object identifiers rooted at the dotted value 2.16.840.1.101.3.4, with each
 * later constant derived from an earlier one by branch. As the dotted values in the comments below
 * show, branch appends one arc, so hashAlgs is 2.16.840.1.101.3.4.2 and sha256Alg is
 * 2.16.840.1.101.3.4.2.2. As interface fields they are public, static and final whether written or
 * not, and any implementer sees them unqualified.
 */
package oids;

import uf.ObjectIdentifier;

public interface ObjectIds {

    /**
     * The only constant parsed from a string; every other one comes from it through branch or by
     * aliasing.
     */
    static final ObjectIdentifier nistRoot = new ObjectIdentifier("2.16.840.1.101.3.4");
    /**
     * Each initializer reads constants declared above it, and Java rejects forward references by
     * simple name in field initializers, so a child must stay below its parent if these are
     * reordered.
     */
    static final ObjectIdentifier hashAlgs = nistRoot.branch("2");
    /**
     * hashAlgs.branch("1") gives 2.16.840.1.101.3.4.2.1, a child of the hash arc and not of
     * nistSigAlgs further down.
     */
    static final ObjectIdentifier sigAlgs = hashAlgs.branch("1");
    static final ObjectIdentifier sha256Alg = hashAlgs.branch("2");
    static final ObjectIdentifier sha384Alg = hashAlgs.branch("3");
    static final ObjectIdentifier sha512Alg = hashAlgs.branch("4");
    static final ObjectIdentifier sha3Alg = hashAlgs.branch("5");
    /**
     * Arcs 6 through 20 under hashAlgs follow with no gaps, so hashAlg14 is
     * 2.16.840.1.101.3.4.2.14.
     */
    static final ObjectIdentifier hashAlg6 = hashAlgs.branch("6");
    static final ObjectIdentifier hashAlg7 = hashAlgs.branch("7");
    static final ObjectIdentifier hashAlg8 = hashAlgs.branch("8");
    static final ObjectIdentifier hashAlg9 = hashAlgs.branch("9");
    static final ObjectIdentifier hashAlg10 = hashAlgs.branch("10");
    static final ObjectIdentifier hashAlg11 = hashAlgs.branch("11");
    static final ObjectIdentifier hashAlg12 = hashAlgs.branch("12");
    static final ObjectIdentifier hashAlg13 = hashAlgs.branch("13");
    static final ObjectIdentifier hashAlg14 = hashAlgs.branch("14");
    static final ObjectIdentifier hashAlg15 = hashAlgs.branch("15");
    static final ObjectIdentifier hashAlg16 = hashAlgs.branch("16");
    static final ObjectIdentifier hashAlg17 = hashAlgs.branch("17");
    static final ObjectIdentifier hashAlg18 = hashAlgs.branch("18");
    static final ObjectIdentifier hashAlg19 = hashAlgs.branch("19");
    static final ObjectIdentifier hashAlg20 = hashAlgs.branch("20");
    /**
     * aesAlg is arc 1 under the root, 2.16.840.1.101.3.4.1; its children come in three runs of
     * eight, numbered 1 to 8, 21 to 28 and 41 to 48.
     */
    static final ObjectIdentifier aesAlg = nistRoot.branch("1");
    static final ObjectIdentifier aesAlg1 = aesAlg.branch("1");
    static final ObjectIdentifier aesAlg2 = aesAlg.branch("2");
    static final ObjectIdentifier aesAlg3 = aesAlg.branch("3");
    static final ObjectIdentifier aesAlg4 = aesAlg.branch("4");
    static final ObjectIdentifier aesAlg5 = aesAlg.branch("5");
    static final ObjectIdentifier aesAlg6 = aesAlg.branch("6");
    static final ObjectIdentifier aesAlg7 = aesAlg.branch("7");
    static final ObjectIdentifier aesAlg8 = aesAlg.branch("8");
    /**
     * Second run: aesAlg21 is 2.16.840.1.101.3.4.1.21, and arcs 9 to 20 have no constant.
     */
    static final ObjectIdentifier aesAlg21 = aesAlg.branch("21");
    static final ObjectIdentifier aesAlg22 = aesAlg.branch("22");
    static final ObjectIdentifier aesAlg23 = aesAlg.branch("23");
    static final ObjectIdentifier aesAlg24 = aesAlg.branch("24");
    static final ObjectIdentifier aesAlg25 = aesAlg.branch("25");
    static final ObjectIdentifier aesAlg26 = aesAlg.branch("26");
    static final ObjectIdentifier aesAlg27 = aesAlg.branch("27");
    static final ObjectIdentifier aesAlg28 = aesAlg.branch("28");
    /**
     * Third run jumps to 41; aesAlg48 ends at 2.16.840.1.101.3.4.1.48.
     */
    static final ObjectIdentifier aesAlg41 = aesAlg.branch("41");
    static final ObjectIdentifier aesAlg42 = aesAlg.branch("42");
    static final ObjectIdentifier aesAlg43 = aesAlg.branch("43");
    static final ObjectIdentifier aesAlg44 = aesAlg.branch("44");
    static final ObjectIdentifier aesAlg45 = aesAlg.branch("45");
    static final ObjectIdentifier aesAlg46 = aesAlg.branch("46");
    static final ObjectIdentifier aesAlg47 = aesAlg.branch("47");
    static final ObjectIdentifier aesAlg48 = aesAlg.branch("48");
    /**
     * nistSigAlgs is arc 3 under the root; dsaAlgs below is assigned this same object rather than
     * a new branch, so dsaAlgs.branch(n) yields 2.16.840.1.101.3.4.3.n for n from 1 to 16.
     */
    static final ObjectIdentifier nistSigAlgs = nistRoot.branch("3");

    /* 2.16.840.1.101.3.4.3 */
    static final ObjectIdentifier dsaAlgs = nistSigAlgs;

    /* 2.16.840.1.101.3.4.3.1 */
    static final ObjectIdentifier dsaAlg1 = dsaAlgs.branch("1");

    /* 2.16.840.1.101.3.4.3.2 */
    static final ObjectIdentifier dsaAlg2 = dsaAlgs.branch("2");

    /* 2.16.840.1.101.3.4.3.3 */
    static final ObjectIdentifier dsaAlg3 = dsaAlgs.branch("3");

    /* 2.16.840.1.101.3.4.3.4 */
    static final ObjectIdentifier dsaAlg4 = dsaAlgs.branch("4");

    /* 2.16.840.1.101.3.4.3.5 */
    static final ObjectIdentifier dsaAlg5 = dsaAlgs.branch("5");

    /* 2.16.840.1.101.3.4.3.6 */
    static final ObjectIdentifier dsaAlg6 = dsaAlgs.branch("6");

    /* 2.16.840.1.101.3.4.3.7 */
    static final ObjectIdentifier dsaAlg7 = dsaAlgs.branch("7");

    /* 2.16.840.1.101.3.4.3.8 */
    static final ObjectIdentifier dsaAlg8 = dsaAlgs.branch("8");

    /* 2.16.840.1.101.3.4.3.9 */
    static final ObjectIdentifier dsaAlg9 = dsaAlgs.branch("9");

    /* 2.16.840.1.101.3.4.3.10 */
    static final ObjectIdentifier dsaAlg10 = dsaAlgs.branch("10");

    /* 2.16.840.1.101.3.4.3.11 */
    static final ObjectIdentifier dsaAlg11 = dsaAlgs.branch("11");

    /* 2.16.840.1.101.3.4.3.12 */
    static final ObjectIdentifier dsaAlg12 = dsaAlgs.branch("12");

    /* 2.16.840.1.101.3.4.3.13 */
    static final ObjectIdentifier dsaAlg13 = dsaAlgs.branch("13");

    /* 2.16.840.1.101.3.4.3.14 */
    static final ObjectIdentifier dsaAlg14 = dsaAlgs.branch("14");

    /* 2.16.840.1.101.3.4.3.15 */
    static final ObjectIdentifier dsaAlg15 = dsaAlgs.branch("15");

    /* 2.16.840.1.101.3.4.3.16 */
    static final ObjectIdentifier dsaAlg16 = dsaAlgs.branch("16");

}
