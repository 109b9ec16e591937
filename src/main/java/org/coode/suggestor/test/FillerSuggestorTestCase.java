/*
 * Checks that each FillerSuggestor bulk query agrees with its matching single-filler predicate,
 * plus a few fixed cases on named classes. Most tests follow one shape: load the ontology, walk
 * every class the reasoner reports, ask the property suggestor for that class's possible object
 * properties, then compare the set returned for each class-property pair with the predicate in
 * both directions. The bulk getters take (class, property) while the predicates take (filler,
 * property, class), so the argument order flips between the two sides. Any exception becomes a
 * test failure after its stack trace is printed.
 */
package org.coode.suggestor.test;

import java.util.Set;

import org.coode.suggestor.api.FillerSuggestor;
import org.coode.suggestor.util.UnitMonitor;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;

public class FillerSuggestorTestCase extends AbstractSuggestorTestCase {

    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology-lab.example/ontologies/pizza/pizza.owl";
    }


    @Override
    protected int getDefaultReasonerType() {
        return 0;
    }

    // switch for the version test, which is currently disabled
    private static final boolean TEST_VERSIONS = false;

    public void testFillerSuggestorVersions() {
    }

    public void testGetImpossibleFillers() {
        try {
            initDefault();
            Set<OWLClass> classes = sm.getReasoner().getClasses();
            // An empty class set would let every loop below pass without checking anything, so at
            // least one class is required.
            assertTrue(classes.size() > 0);
            FillerSuggestor fillerSuggestor = sm.getFillerSuggestor();
            for(OWLClass testClass : classes) {
                Set<OWLObjectPropertyExpression> possibleObjectProperties = sm.getPropertySuggestor().getPossibleObjectProperties(testClass, false);


                for(OWLObjectPropertyExpression p : possibleObjectProperties) {
                    Set<OWLClass> impossibleFillers = fillerSuggestor.getImpossibleNamedFillers(testClass, p);
                    // Soundness direction: every named filler the set reports must also pass
                    // isImpossibleFiller, with the filler passed first and the class last.
                    for(OWLDescription filler : impossibleFillers) {
                        assertTrue("getImpossibleNamedFillers() says yes, isImpossibleFiller() says no : " + testClass + " " + p + " " + filler, fillerSuggestor.isImpossibleFiller(filler, p, testClass));
                    }

                    // Completeness direction, over named classes only: any class the predicate
                    // accepts must be in the set. With n classes this costs n predicate calls per
                    // class-property pair, so the run time grows with the square of the class
                    // count times the properties.
                    for(OWLClass fillerClass : classes) {
                        if(fillerSuggestor.isImpossibleFiller(fillerClass, p, testClass)) {
                            assertTrue("getImpossibleNamedFillers() says no, isImpossibleFiller() says yes : " + testClass + " " + p + " " + fillerClass, impossibleFillers.contains(fillerClass));
                        }

                    }
                }
            }
        }
        catch(Exception e) {
            // JUnit assertion failures are Errors, not Exceptions, so they bypass this catch and
            // keep their own messages; only thrown exceptions, such as an OWLException from
            // loading, end up here.
            e.printStackTrace();
            fail();
        }
    }

    public void testGetPossibleFillers() {
        try {
            initDefault();
            Set<OWLClass> classes = sm.getReasoner().getClasses();
            // This test and the ones below demand more than one class, a stricter guard than the
            // impossible-filler test above.
            assertTrue(classes.size() > 1);
            OWLClass owlThing = sm.getOWLDataFactory().getOWLThing();
            for(OWLClass testClass : classes) {
                for(OWLObjectPropertyExpression p : sm.getPropertySuggestor().getPossibleObjectProperties(testClass, false)) {
                    // Passes true and owl:Thing from the data factory as extra arguments that the
                    // predicate side does not take, so the comparison only holds if these
                    // arguments do not narrow the result below what isPossibleFiller accepts.
                    Set<OWLClass> possibleNamedFillers = sm.getFillerSuggestor().getPossibleNamedFillers(testClass,
                                                                                                         p,
                                                                                                         true,
                                                                                                         owlThing);
                    for(OWLDescription filler : possibleNamedFillers) {
                        assertTrue("getPossibleNamedFillers() says yes, isPossibleFiller() says no : " + testClass + " " + p + " " + filler, sm.getFillerSuggestor().isPossibleFiller(filler, p, testClass));
                    }


                    for(OWLClass fillerClass : classes) {
                        if(sm.getFillerSuggestor().isPossibleFiller(fillerClass, p, testClass)) {
                            assertTrue("getPossibleNamedFillers() says no, isPossibleFiller() says yes : " + testClass + " " + p + " " + fillerClass, possibleNamedFillers.contains(fillerClass));
                        }

                    }
                }

            }
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testSanctionedFillerMismatch() {
        try {
            initDefault();
            OWLClass vegeEquiv1 = getOWLClass("VegetarianPizzaEquivalent1");
            OWLObjectProperty hasCountryOfOrigin = getOWLObjectProperty("hasCountryOfOrigin");
            assertNotNull(vegeEquiv1);
            assertNotNull(hasCountryOfOrigin);

            FillerSuggestor fs = sm.getFillerSuggestor();
            // The same class serves as both subject and filler: VegetarianPizzaEquivalent1 must be
            // a possible filler of hasCountryOfOrigin for itself, must not be an impossible one,
            // and must then be a sanctioned one.
            assertTrue(fs.isPossibleFiller(vegeEquiv1,
                                           hasCountryOfOrigin,
                                           vegeEquiv1));
            assertFalse(fs.isImpossibleFiller(vegeEquiv1,
                                              hasCountryOfOrigin,
                                              vegeEquiv1));
            // The returned set is not inspected; the call runs before the isSanctionedFiller
            // assertion, and an exception from it fails the test through the catch.
            fs.getSanctionedFillers(vegeEquiv1,
                                    hasCountryOfOrigin,
                                    true);
            assertTrue(fs.isSanctionedFiller(vegeEquiv1,
                                             hasCountryOfOrigin,
                                             vegeEquiv1));
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testGetSanctionedFillers() {
        try {
            initDefault();
            UnitMonitor monitor = new UnitMonitor();
            // The monitor is attached before any sanctioned-filler query, so it is in place for
            // every getSanctionedFillers call below.
            sm.getFillerSuggestor().setMonitor(monitor);
            Set<OWLClass> classes = sm.getReasoner().getClasses();
            assertTrue(classes.size() > 1);

            for(OWLClass testClass : classes) {
                for(OWLObjectPropertyExpression p : sm.getPropertySuggestor().getPossibleObjectProperties(testClass, false)) {
                    // Sanctioned fillers are typed as OWLObject, so the set can hold more than
                    // named classes; anonymous members are checked only by the first loop, because
                    // the second loop walks named classes alone.
                    Set<OWLObject> sanctionedFillers = sm.getFillerSuggestor().getSanctionedFillers(testClass, p, true);
                    for(OWLObject filler : sanctionedFillers) {
                        assertTrue("getSanctionedFillers() says yes, isSanctionedFiller() says no : " + testClass + " " + p + " " + filler, sm.getFillerSuggestor().isSanctionedFiller(filler, p, testClass));
                    }


                    for(OWLClass fillerClass : classes) {
                        if(sm.getFillerSuggestor().isSanctionedFiller(fillerClass, p, testClass)) {
                            assertTrue("getSanctionedFillers() says no, isSanctionedFiller() says yes : " + testClass + " " + p + " " + fillerClass, sanctionedFillers.contains(fillerClass));
                        }

                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }


    public void testGetCurrentFillers() {
        try {
            initDefault();
            Set<OWLClass> classes = sm.getReasoner().getClasses();
            assertTrue(classes.size() > 1);
            for(OWLClass testClass : classes) {
                for(OWLObjectPropertyExpression p : sm.getPropertySuggestor().getPossibleObjectProperties(testClass, false)) {
                    // Also typed as OWLObject, so as with sanctioned fillers only the named
                    // members get the reverse check.
                    Set<OWLObject> currentFillers = sm.getFillerSuggestor().getCurrentFillers(testClass, p, true);
                    for(OWLObject filler : currentFillers) {
                        assertTrue("getCurrentFillers() says yes, isCurrentFiller() says no : " + testClass + " " + p + " " + filler, sm.getFillerSuggestor().isCurrentFiller(filler, p, testClass));
                    }


                    for(OWLClass fillerClass : classes) {
                        if(sm.getFillerSuggestor().isCurrentFiller(fillerClass, p, testClass)) {
                            assertTrue("getCurrentFillers() says no, isCurrentFiller() says yes : " + testClass + " " + p + " " + fillerClass, currentFillers.contains(fillerClass));
                        }

                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testImpossibleFillerFailure() {
        try {
            // Loads explicitly the same ontology name that getDefaultOntologyName returns, instead
            // of going through initDefault.
            init("http://www.ontology-lab.example/ontologies/pizza/pizza.owl");
                    OWLClass chicken = getOWLClass("ChickenTopping");
                    OWLClass soho = getOWLClass("Soho");
                    OWLObjectProperty isToppingOf = getOWLObjectProperty("isToppingOf");
                    OWLObjectProperty hasTopping = getOWLObjectProperty("hasTopping");

                    FillerSuggestor fs = sm.getFillerSuggestor();
                    // Checks the pair from each side: Soho must be impossible as an isToppingOf
                    // filler of ChickenTopping, and ChickenTopping impossible as a hasTopping
                    // filler of Soho; the asserts after repeat both through
                    // getImpossibleNamedFillers.
                    assertTrue(fs.isImpossibleFiller(soho, isToppingOf, chicken));
                    assertTrue(fs.isImpossibleFiller(chicken, hasTopping, soho));

                    Set<OWLClass> impossibleFillers = fs.getImpossibleNamedFillers(chicken,
                                                                                   isToppingOf);
                    assertTrue(impossibleFillers.contains(soho));

                    Set<OWLClass> impossibleFillers2 = fs.getImpossibleNamedFillers(soho,
                                                                                    hasTopping);
                    assertTrue(impossibleFillers2.contains(chicken));

        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testRedundantNamedSanctionedFillers() {
        try {
            init("http://www.ontology-lab.example/ontologies/test/suggestor.owl");
            OWLObjectProperty propertyP = getOWLObjectProperty("propertyP");
            OWLClass classA1 = getOWLClass("ClassA1");
            OWLClass classB = getOWLClass("ClassB");
            OWLClass classB1 = getOWLClass("ClassB1");
            // For ClassA1 and propertyP, ClassB1 must be sanctioned and ClassB must not, and the
            // predicate and the set must agree on both.
            Set<OWLClass> sanctionedFillers = sm.getFillerSuggestor().getSanctionedNamedFillers(classA1, propertyP);
            assertTrue(sm.getFillerSuggestor().isSanctionedFiller(classB1, propertyP, classA1));
            assertTrue(sanctionedFillers.contains(classB1));
            assertFalse(sm.getFillerSuggestor().isSanctionedFiller(classB, propertyP, classA1));
            assertFalse(sanctionedFillers.contains(classB));
            // Every descendant of ClassB1 the reasoner returns must also be sanctioned and in the
            // set; a subclass of ClassB1 missing from sanctionedFillers fails the second assert
            // with that class named in the message.
            Set<OWLClass> classB1Descendents = sm.getReasoner().getDescendantClasses(classB1);
            for(OWLClass cls : classB1Descendents) {
                assertTrue("isSanctionedFillers failed for " + cls, sm.getFillerSuggestor().isSanctionedFiller(cls,
                                                                                           propertyP, classA1));
                assertTrue("getSanctionedNamedFillers failed for " + cls, sanctionedFillers.contains(cls));
            }


        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

}
