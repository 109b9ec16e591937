/*
 * Exercises the property suggestor's current, sanctioned, possible and impossible queries. Most
 * tests start from an empty ontology, build a few axioms with the data factory, collect them as
 * AddAxiom changes and apply them in one applyChanges call. Each such test then asks the suggestor
 * about one class and asserts which properties are present or absent. Property q, given only a
 * range, acts as a control that is expected in no result. The last four tests load the default
 * ontology and, for every referenced class, check that each property returned by a get call also
 * passes the matching is check.
 */
package org.coode.suggestor.test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLRestriction;

public class PropertySuggestorTestCase extends AbstractSuggestorTestCase {

    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology.example/forms-v2/prescribing-constraints.owl";
    }

    @Override
    protected int getDefaultReasonerType() {
        return 0;
    }

    /**
     * A domain axiom on p is expected to sanction p for A. A range on q sanctions q neither for A
     * nor for B, the range's filler.
     */
    public void testDomainCausesSanction() {
        try {
            initEmpty();
            // A, B classes
            // p, q properties
            // p domain A
            // q range B
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            // Changes are collected first and applied in a single applyChanges call, so the
            // suggestor is queried only after both axioms are in the ontology.
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // p domain A
            OWLAxiom domainAxiom = df.getOWLObjectPropertyDomainAxiom(p, a);
            changes.add(new AddAxiom(getOntology(), domainAxiom));
            applyChanges(changes);
            Set<OWLPropertyExpression> sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(a, false);
            assertTrue(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
            // B is the range of q and the domain axiom names only A, so the suggestor is expected
            // to return neither property for B.
            sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(b, false);
            assertFalse(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }


    /**
     * A minimum cardinality of zero puts no demand on A's instances, yet the test expects the
     * restriction alone to sanction p for A.
     */
    public void testMinCardiZeroCauseSanction() {
        try {
            // A, B classes
            // p, q properties
            // q range B
            // A SubClassOf p min 0 B
            initEmpty();
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // A subClassOf p min 0 B
            OWLRestriction minZero = df.getOWLObjectMinCardinalityRestriction(p, 0, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, minZero);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            Set<OWLPropertyExpression> sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(a, false);
            assertTrue(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }


    /**
     * Same as the previous test, but the query is on Asub, so p has to reach Asub through the Asub
     * SubClassOf A axiom.
     */
    public void testInheritedMinCardiZeroCausesSanction() {
        try {
            // A, B classes
            // p, q properties
            // Asub SubClassOf A
            // A SubClassOf p min 0 B
            // q range B
            initEmpty();
            OWLClass a = getOWLClass("A", false);
            OWLClass aSub = getOWLClass("Asub", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // Asub SubClassOf A            
            OWLAxiom aSub_SubclassOfA = df.getOWLSubClassAxiom(aSub, a);
            changes.add(new AddAxiom(getOntology(), aSub_SubclassOfA));
            // A subClassOf p min 0 B
            OWLRestriction minZero = df.getOWLObjectMinCardinalityRestriction(p, 0, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, minZero);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            // Asub has no axiom of its own about p, so p can only come from A's min 0 restriction
            // through the subclass link.
            Set<OWLPropertyExpression> sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(aSub, false);
            assertTrue(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * A universal restriction on A is expected to sanction p for A, while B, the filler of that
     * restriction, gets no sanctioned properties from it.
     */
    public void testUniversalCausesSanction() {
        try {
            initEmpty();
            // A, B classes
            // p, q properties
            // q range B
            // A SubClassOf p only B
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // A SubClassOf p only B
            OWLRestriction avf = df.getOWLObjectAllRestriction(p, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, avf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            Set<OWLPropertyExpression> sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(a, false);
            assertTrue(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
            sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(b, false);
            assertFalse(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * The existential restriction sits on the subclass Asub, but the query is on A, so a property
     * used by a direct subclass is expected to be sanctioned for its superclass.
     */
    public void testDirectSubUsingPropertyCausesSanction() {
        try {
            initEmpty();
            // A, Asub, B classes
            // p, q properties
            // q range B
            // Asub SubClassOf A
            // Asub SubClassOf p some B
            OWLClass a = getOWLClass("A", false);
            OWLClass aSub = getOWLClass("Asub", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // Asub SubClassOf A            
            OWLAxiom aSub_SubclassOfA = df.getOWLSubClassAxiom(aSub, a);
            changes.add(new AddAxiom(getOntology(), aSub_SubclassOfA));
            // Asub SubClassOf p some B
            OWLRestriction svf = df.getOWLObjectSomeRestriction(p, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(aSub, svf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            // Asks about A rather than Asub; A itself has no axiom that mentions p.
            Set<OWLPropertyExpression> sanctionedProps = sm.getPropertySuggestor().getSanctionedProperties(a, false);
            assertTrue(sanctionedProps.contains(p));
            assertFalse(sanctionedProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * With no domain, no universal or zero-minimum restriction, and no subclass using p, an
     * existential on A is expected not to make p sanctioned for A.
     */
    public void testCurrentPropertiesAreNotAlwaysSanctioned() {
        try {
            initEmpty();
            // A, B classes
            // p property
            // A SubClassOf p some B
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // A SubClassOf p some B
            OWLRestriction svf = df.getOWLObjectSomeRestriction(p, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, svf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            // Despite its name, currentProps holds the sanctioned properties here, and the
            // assertion expects p to be missing from them.
            Set<OWLPropertyExpression> currentProps = sm.getPropertySuggestor().getSanctionedProperties(a, false);
            assertFalse(currentProps.contains(p));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * An existential on A makes p current for A. q has only a range and is current for no class,
     * and B, the filler, has no current properties.
     */
    public void testCurrentProperties() {
        try {
            initEmpty();
            // A, B classes
            // p, q properties
            // A SubClassOf p some B
            // q range B
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // A SubClassOf p some B
            OWLRestriction svf = df.getOWLObjectSomeRestriction(p, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, svf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            Set<OWLPropertyExpression> currentProps = sm.getPropertySuggestor().getCurrentProperties(a, false);
            assertTrue(currentProps.contains(p));
            assertFalse(currentProps.contains(q));
            currentProps = sm.getPropertySuggestor().getCurrentProperties(b, false);
            assertFalse(currentProps.contains(p));
            assertFalse(currentProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * Current properties are inherited: Asub has no p axiom of its own, but through Asub
     * SubClassOf A it picks up A's p some B.
     */
    public void testCurrentPropertiesAreInherited() {
        try {
            initEmpty();
            // A, B classes
            // p, q properties
            // Asub SubClassOf A
            // A SubClassOf p some B
            // q range B
            OWLClass a = getOWLClass("A", false);
            OWLClass aSub = getOWLClass("Asub", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // q range B
            OWLAxiom qExists = df.getOWLObjectPropertyRangeAxiom(q, b);
            changes.add(new AddAxiom(getOntology(), qExists));
            // Asub SubClassOf A
            OWLAxiom aSub_SubclassOfA = df.getOWLSubClassAxiom(aSub, a);
            changes.add(new AddAxiom(getOntology(), aSub_SubclassOfA));
            // A SubClassOf p some B
            OWLRestriction svf = df.getOWLObjectSomeRestriction(p, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, svf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            applyChanges(changes);
            Set<OWLPropertyExpression> currentProps = sm.getPropertySuggestor().getCurrentProperties(aSub, false);
            assertTrue(currentProps.contains(p));
            assertFalse(currentProps.contains(q));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * Asub has p some C from A and pSub some C directly. Because pSub is a subproperty of p, pSub
     * some C already implies p some C. The unfiltered query is expected to list both properties,
     * and the filtered query only pSub.
     */
    public void testMostSpecificCurrentProperties() {
        try {
            initEmpty();
            // A, Asub, C classes
            // p, pSub properties
            // A SubClassOf p some C
            // pSub subPropertyOf p
            // Asub subClassOf A
            // Asub subClassOf pSub some C
            OWLClass a = getOWLClass("A", false);
            OWLClass aSub = getOWLClass("Asub", false);
            OWLClass c = getOWLClass("C", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty pSub = getOWLObjectProperty("pSub", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // Asub SubClassOf A
            OWLAxiom aSub_SubclassOfA = df.getOWLSubClassAxiom(aSub, a);
            changes.add(new AddAxiom(getOntology(), aSub_SubclassOfA));
            // pSub SubPropertyOf p
            OWLAxiom pSubSubOfP = df.getOWLSubObjectPropertyAxiom(pSub, p);
            changes.add(new AddAxiom(getOntology(), pSubSubOfP));
            // A SubClassOf (p some C)
            OWLRestriction svf = df.getOWLObjectSomeRestriction(p, c);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, svf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            // Asub SubClassOf (pSub some C)
            OWLRestriction svf2 = df.getOWLObjectSomeRestriction(pSub, c);
            OWLAxiom superclassAxiom2 = df.getOWLSubClassAxiom(aSub, svf2);
            changes.add(new AddAxiom(getOntology(), superclassAxiom2));
            applyChanges(changes);
            Set<OWLPropertyExpression> currentProps = sm.getPropertySuggestor().getCurrentProperties(aSub, false);
            assertFalse(currentProps.isEmpty());
            assertTrue(currentProps.contains(pSub));
            assertTrue(currentProps.contains(p));
            // Passing true asks for the filtered result. Here it drops p because pSub, a more
            // specific property with the same filler C, covers it.
            Set<OWLPropertyExpression> currentPropsFiltered = sm.getPropertySuggestor().getCurrentProperties(aSub, true);
            assertFalse(currentPropsFiltered.isEmpty());
            assertTrue(currentPropsFiltered.contains(pSub));
            assertFalse(currentPropsFiltered.contains(p));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * A has p some B and pSub some C, and pSub is a subproperty of p. pSub some C implies only p
     * some C, and B is disjoint from C, so it cannot imply p some B. p therefore stays in the
     * filtered result alongside pSub.
     */
    public void testHarderCaseMostSpecificCurrentProperties() {
        try {
            initEmpty();
            // A, B, C are disjoint classes
            // p, pSub are properties
            // pSub subPropertyOf p
            // A subClassOf (p some B)
            // A subClassOf (pSub some C)
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLClass c = getOWLClass("C", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty pSub = getOWLObjectProperty("pSub", false);
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLDataFactory df = sm.getOWLDataFactory();
            // pSub subPropertyOf p
            OWLAxiom pSubSubOfP = df.getOWLSubObjectPropertyAxiom(pSub, p);
            changes.add(new AddAxiom(getOntology(), pSubSubOfP));
            // The three distinct classes go into one set, so a single disjointness axiom covers
            // every pair among A, B and C.
            Set<OWLClass> classes = new HashSet<OWLClass>();
            classes.add(a);
            classes.add(b);
            classes.add(c);
            // A, B, C are disjoint classes
            OWLAxiom disjoint = df.getOWLDisjointClassesAxiom(classes);
            changes.add(new AddAxiom(getOntology(), disjoint));
            // A subClassOf (p some B)
            OWLRestriction svf = df.getOWLObjectSomeRestriction(p, b);
            OWLAxiom superclassAxiom = df.getOWLSubClassAxiom(a, svf);
            changes.add(new AddAxiom(getOntology(), superclassAxiom));
            // A subClassOf (pSub some C)
            OWLRestriction svf2 = df.getOWLObjectSomeRestriction(pSub, c);
            OWLAxiom superclassAxiom2 = df.getOWLSubClassAxiom(a, svf2);
            changes.add(new AddAxiom(getOntology(), superclassAxiom2));
            applyChanges(changes);
            Set<OWLPropertyExpression> currentProps = sm.getPropertySuggestor().getCurrentProperties(a, false);
            assertFalse(currentProps.isEmpty());
            assertTrue(currentProps.contains(pSub));
            assertTrue(currentProps.contains(p));
            Set<OWLPropertyExpression> currentPropsFiltered = sm.getPropertySuggestor().getCurrentProperties(a, true);
            assertFalse(currentPropsFiltered.isEmpty());
            assertTrue(currentPropsFiltered.contains(pSub));
            // This expectation differs from the previous test: p keeps a filler B that pSub does
            // not cover, so filtering with true must not remove it.
            assertTrue(currentPropsFiltered.contains(p));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }


    /**
     * Checks one direction only: every property getImpossibleProperties returns for a referenced
     * class has to pass isImpossibleProperty. Properties the getter leaves out are not checked.
     */
    public void testGetImpossibleProperties() {
        try {
            initDefault();
            // Runs over every class the default ontology references, so the test's run time grows
            // with the ontology's size.
            for (OWLClass testClass : getOntology().getReferencedClasses()) {
                for (OWLPropertyExpression p : sm.getPropertySuggestor().getImpossibleProperties(testClass)) {
                    assertTrue(sm.getPropertySuggestor().isImpossibleProperty(p, testClass));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }


    public void testGetPossibleProperties() {
        try {
            initDefault();
            for (OWLClass testClass : getOntology().getReferencedClasses()) {
                // The getter takes a flag, here false, while isPossibleProperty takes none, so
                // each returned property is checked against the flag-free question.
                for (OWLPropertyExpression p : sm.getPropertySuggestor().getPossibleProperties(testClass, false)) {
                    assertTrue(sm.getPropertySuggestor().isPossibleProperty(p, testClass));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }


    public void testGetSanctionedProperties() {
        try {
            initDefault();
            for (OWLClass testClass : getOntology().getReferencedClasses()) {
                // Prints each class and then each of its sanctioned properties, so the output
                // shows which class and property pair precedes a failing assertion.
                System.out.println("testClass = " + testClass);
                for (OWLPropertyExpression p : sm.getPropertySuggestor().getSanctionedProperties(testClass, false)) {
                    System.out.println("    p = " + p);
                    // isSanctionedProperty takes no flag, so the getter's false result is checked
                    // against the flag-free answer.
                    assertTrue(sm.getPropertySuggestor().isSanctionedProperty(p, testClass));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }



    public void testGetCurrentProperties() {
        try {
            initDefault();
            for (OWLClass testClass : getOntology().getReferencedClasses()) {
                for (OWLPropertyExpression p : sm.getPropertySuggestor().getCurrentProperties(testClass, false)) {
                    // isCurrentProperty receives the same false flag as the getter, so both calls
                    // answer the same unfiltered question.
                    assertTrue(sm.getPropertySuggestor().isCurrentProperty(p, testClass, false));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }


}
