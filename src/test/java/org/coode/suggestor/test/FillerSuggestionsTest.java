package org.coode.suggestor.test;

import java.util.Set;

import org.coode.suggestor.api.FillerSuggestor;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectProperty;

/**
 * Filler suggestions for A along p, with A SubClassOf p some B, B SubClassOf C, A SubClassOf p only
 * C, D disjoint from C and E SubClassOf D, and q with range C, on both reasoner types.
 */
public class FillerSuggestionsTest extends SmallOntologyTestCase {

    public void testFillersAgreeWithTheirPredicates() throws OWLException {
        for (reasonerType = 0; reasonerType <= 1; reasonerType++) {
            initEmpty();
            OWLClass a = cls("A"), b = cls("B"), c = cls("C"), d = cls("D"), e = cls("E"), thing = df.getOWLThing();
            OWLObjectProperty p = prop("p"), q = prop("q");
            add(sub(a, df.getOWLObjectSomeRestriction(p, b)), sub(b, c), sub(a, df.getOWLObjectAllRestriction(p, c)),
                df.getOWLDisjointClassesAxiom(set(c, d)), sub(e, d), df.getOWLObjectPropertyRangeAxiom(q, c));
            FillerSuggestor fs = sm.getFillerSuggestor();
            String type = sm.getReasoner().getId();

            Set<OWLObject> current = fs.getCurrentFillers(a, p, true);
            Set<OWLClass> possible = fs.getPossibleNamedFillers(a, p, true, thing);
            Set<OWLClass> impossible = fs.getImpossibleNamedFillers(a, p);
            Set<OWLObject> sanctioned = fs.getSanctionedFillers(a, p, true);
            assertEquals(type, set(thing, b, c), current);
            assertEquals(type, set(thing, a, b, c), possible);
            assertEquals(type, set(d, e), impossible);
            assertEquals(type, set(b, c), sanctioned);
            assertEquals(type, set(b, c), fs.getSanctionedNamedFillers(a, p));
            for (OWLClass filler : sm.getReasoner().getClasses()) {
                assertEquals(type + filler, current.contains(filler), fs.isCurrentFiller(filler, p, a));
                assertEquals(type + filler, possible.contains(filler), fs.isPossibleFiller(filler, p, a));
                assertEquals(type + filler, impossible.contains(filler), fs.isImpossibleFiller(filler, p, a));
                assertEquals(type + filler, sanctioned.contains(filler), fs.isSanctionedFiller(filler, p, a));
            }

            // false gives the most specific members, and the possible direct sub classes of start
            assertEquals(type, set(b), fs.getCurrentFillers(a, p, false));
            assertEquals(type, set(b), fs.getSanctionedFillers(a, p, false));
            assertEquals(type, set(a, c), fs.getPossibleNamedFillers(a, p, false, thing));

            assertTrue(fs.isInAssertedRange(b, q));
            assertFalse(fs.isInAssertedRange(d, q));
            assertTrue(fs.isInAssertedRange(d, p));
            // a node that is not a description is in no range and impossible for none
            assertFalse(fs.isInAssertedRange(q, p));
            assertFalse(fs.isImpossibleFiller(q, p, a));
        }
    }
}
