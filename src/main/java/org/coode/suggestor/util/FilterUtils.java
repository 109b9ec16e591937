package org.coode.suggestor.util;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;

public class FilterUtils {

    /**
     * Drops, from the given set itself, each member that strictly subsumes another member, and
     * returns that set. Equivalent members both stay.
     */
    public static Set<OWLDescription> filterDescriptions(Set<OWLDescription> descrs, DLReasoner r)
            throws OWLException {
        Set<OWLDescription> subsumers = new HashSet<OWLDescription>();
        for (OWLDescription descr : descrs) {
            for (OWLDescription other : descrs) {
                if (!other.equals(descr) && r.isSubClassOf(other, descr) && !r.isSubClassOf(descr, other)) {
                    subsumers.add(descr);
                    break;
                }
            }
        }
        descrs.removeAll(subsumers);
        return descrs;
    }

    /**
     * Thing for no descriptions; otherwise the most specific of them (filterDescriptions, in place),
     * joined.
     */
    public static OWLDescription getIntersection(Set<OWLDescription> descrs, DLReasoner r,
                                                 OWLDataFactory df) throws OWLException {
        filterDescriptions(descrs, r);
        if (descrs.isEmpty()) {
            return df.getOWLThing();
        } else if (descrs.size() == 1) {
            return descrs.iterator().next();
        } else {
            return df.getOWLObjectIntersectionOf(descrs);
        }
    }
}
