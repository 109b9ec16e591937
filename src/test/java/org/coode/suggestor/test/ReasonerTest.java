/*
 * Checks DLReasoner answers on both reasoner types: class and property hierarchies over a small
 * ontology built in code, the effect of axioms added later, and an ontology loaded through the
 * example mapping file together with its import. Each pass of a loop calls initEmpty before
 * reading the reasoner, so the passes share nothing.
 */
package org.coode.suggestor.test;

import java.net.URI;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.example.SuggestorExample;
import org.coode.suggestor.util.DefaultOntologyLoader;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;

/**
 * The DLReasoner rules, on both reasoner types, for ontologies built in code and loaded from files.
 */
public class ReasonerTest extends SmallOntologyTestCase {

    public void testHierarchiesAndChanges() throws OWLException {
        for (reasonerType = 0; reasonerType <= 1; reasonerType++) {
            initEmpty();
            DLReasoner r = sm.getReasoner();
            String type = r.getId();
            OWLClass a = cls("A"), b = cls("B"), c = cls("C"), e = cls("E"), thing = df.getOWLThing();
            OWLObjectProperty p = prop("p"), q = prop("q"), s = prop("s");
            OWLDescription pSomeB = df.getOWLObjectSomeRestriction(p, b);
            add(sub(a, pSomeB), sub(b, c), df.getOWLEquivalentClassesAxiom(set(c, e)),
                df.getOWLSubObjectPropertyAxiom(p, q), df.getOWLSubObjectPropertyAxiom(q, s));
            // p some B has one named descendant, A; these sets hold named classes only.
            assertEquals(type, set(a), r.getDescendantClasses(pSomeB));
            // getClasses lists Thing along with the four named classes.
            assertEquals(type, set(a, b, c, e, thing), r.getClasses());
            // C and E are equivalent, so each has B as its only sub class, and B's ancestors hold
            // both.
            assertEquals(type, set(b), r.getSubClassesOf(c));
            assertEquals(type, set(b), r.getDescendantClasses(e));
            assertEquals(type, set(c, e, thing), r.getAncestorClasses(b));
            assertTrue(type, r.getSubClassesOf(b).isEmpty());
            // Holds in two steps: p SubPropertyOf q SubPropertyOf s lifts p some B to s some B,
            // and B SubClassOf C, equivalent to E, lifts that to s some E.
            assertTrue(type, r.isSubClassOf(a, df.getOWLObjectSomeRestriction(s, e)));
            assertEquals(type, set(q), r.getSubProperties(s));
            assertEquals(type, set(p, q), r.getDescendantProperties(s));
            assertEquals(type, set(q, s), r.getAncestorProperties(p));
            assertTrue(type, r.getSubProperties(p).isEmpty());

            // a later axiom is seen once the reasoner is told of it
            add(sub(a, b), df.getOWLDisjointClassesAxiom(set(a, b)));
            // A SubClassOf B with A disjoint from B makes A unsatisfiable, so it leaves Thing's
            // direct sub classes, which become C and E, with B under them.
            assertEquals(type, set(c, e), r.getSubClassesOf(thing));
            assertFalse(type, r.isConsistent(a));
        }
    }

    public void testLoadedOntologyWithImport() throws OWLException {
        for (reasonerType = 0; reasonerType <= 1; reasonerType++) {
            initEmpty();
            URI pizza = URI.create(SuggestorExample.PIZZA_ONTOLOGY);
            ont = new DefaultOntologyLoader(sm.getOWLOntologyManager(), "example/mapping.properties").loadOntology(pizza);
            DLReasoner r = sm.getReasoner();
            // Three ontologies, one more than the fresh manager in ManagerAndLoaderTest holds
            // after the same load; the reasoner's set equals the manager's.
            assertEquals(3, r.getOntologies().size());
            assertEquals(r.getOntologies(), sm.getOWLOntologyManager().getOntologies());
            OWLClass margherita = getOWLClass("Margherita"), food = getOWLClass("Food");
            assertTrue(r.getAncestorClasses(margherita).contains(food));
            assertTrue(r.isSubClassOf(margherita, df.getOWLObjectSomeRestriction(getOWLObjectProperty("hasTopping"),
                                                                                 getOWLClass("Cheese"))));
        }
    }
}
