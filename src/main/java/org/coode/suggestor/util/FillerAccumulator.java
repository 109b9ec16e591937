package org.coode.suggestor.util;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.DLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectExactCardinalityRestriction;
import org.semanticweb.owl.model.OWLObjectMinCardinalityRestriction;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLRestriction;

/**
 * Hands each restriction that holds for a description, along the property or one of its
 * descendants, to visit; subclasses add the fillers they keep.
 */
public class FillerAccumulator<T> extends RestrictionAccumulator {

    private Logger logger = Logger.getLogger(FillerAccumulator.class);

    private OWLObjectPropertyExpression prop;

    private Set<T> fillers = new HashSet<T>();

    public FillerAccumulator(OWLObjectPropertyExpression prop, DLReasoner r) {
        super(prop, r);
        this.prop = prop;
    }

    /**
     * Each call starts a new set. If the reasoner fails, the error is logged and the fillers found
     * so far are returned.
     */
    public Set<T> accummulateFillers(OWLDescription descr) {
        fillers = new HashSet<T>();
        try {
            getProperties().addAll(getReasoner().getDescendantProperties(prop));
            for (OWLRestriction restr : getRestrictions(descr)) {
                if (restr instanceof OWLObjectSomeRestriction) {
                    visit((OWLObjectSomeRestriction) restr);
                }
                else if (restr instanceof OWLObjectMinCardinalityRestriction) {
                    visit((OWLObjectMinCardinalityRestriction) restr);
                }
                else if (restr instanceof OWLObjectExactCardinalityRestriction) {
                    visit((OWLObjectExactCardinalityRestriction) restr);
                }
            }
        }
        catch (OWLReasonerException e) {
            logger.error(e);
        }
        return fillers;
    }

    protected void add(T filler) {
        fillers.add(filler);
    }

    public void visit(OWLObjectSomeRestriction desc) {
    }

    public void visit(OWLObjectMinCardinalityRestriction desc) {
    }

    public void visit(OWLObjectExactCardinalityRestriction desc) {
    }
}
