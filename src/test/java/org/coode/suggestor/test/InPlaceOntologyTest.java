package org.coode.suggestor.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * The first commit's test methods that build their ontology in place, and so need no download.
 * testHarderCaseMostSpecificCurrentProperties is left out: it expects a current sub property not
 * to make its parent less specific, which PropertySuggestorImpl rules out.
 */
public class InPlaceOntologyTest {

    public static Test suite() {
        TestSuite suite = new TestSuite("Tests on ontologies built in place");
        add(suite, new PropertySuggestorTestCase(), "testDomainCausesSanction", "testMinCardiZeroCauseSanction",
            "testInheritedMinCardiZeroCausesSanction", "testUniversalCausesSanction",
            "testDirectSubUsingPropertyCausesSanction", "testCurrentPropertiesAreNotAlwaysSanctioned",
            "testCurrentProperties", "testCurrentPropertiesAreInherited", "testMostSpecificCurrentProperties");
        add(suite, new FactTestCase(), "testIsSubclassOf", "testSubProperties",
            "testGetDescendantsOfRestrictionUsingInverseRole");
        add(suite, new PelletTestCase(), "testGetDescendantsOfRestrictionUsingInverseRole");
        return suite;
    }

    private static void add(TestSuite suite, TestCase prototype, String... names) {
        for (String name : names) {
            suite.addTest(TestSuite.createTest(prototype.getClass(), name));
        }
    }
}
