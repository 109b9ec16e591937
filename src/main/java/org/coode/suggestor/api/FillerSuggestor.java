package org.coode.suggestor.api;

import java.util.Set;

import org.coode.suggestor.util.UnitMonitor;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Which fillers suit a description along an object property. A filler is current when the
 * description entails a value in it, impossible when a value in it is unsatisfiable with the
 * description, and sanctioned when it is possible and falls under the property's range there.
 * With true, the set methods give every member; with false, the most specific ones.
 */
public interface FillerSuggestor {

    boolean isCurrentFiller(OWLObject filler, OWLPropertyExpression prop, OWLDescription root)
            throws OWLException;

    boolean isImpossibleFiller(OWLObject filler, OWLPropertyExpression prop, OWLDescription root)
            throws OWLException;

    boolean isPossibleFiller(OWLObject filler, OWLPropertyExpression prop, OWLDescription root)
            throws OWLException;

    boolean isSanctionedFiller(OWLObject filler, OWLPropertyExpression prop, OWLDescription root)
            throws OWLException;

    /**
     * True when the node falls under the asserted ranges of the property and its ancestors.
     */
    boolean isInAssertedRange(OWLObject node, OWLPropertyExpression prop) throws OWLException;

    Set<OWLObject> getCurrentFillers(OWLDescription root, OWLPropertyExpression prop, boolean all)
            throws OWLException;

    Set<OWLObject> getSanctionedFillers(OWLDescription root, OWLPropertyExpression prop, boolean all)
            throws OWLException;

    /**
     * With true, the possible classes anywhere under start, start among them; with false, the
     * possible direct sub classes of start.
     */
    Set<OWLClass> getPossibleNamedFillers(OWLDescription root, OWLPropertyExpression prop, boolean all,
                                          OWLClass start) throws OWLException;

    Set<OWLClass> getImpossibleNamedFillers(OWLDescription root, OWLPropertyExpression prop)
            throws OWLException;

    Set<OWLClass> getSanctionedNamedFillers(OWLDescription root, OWLPropertyExpression prop)
            throws OWLException;

    void setMonitor(UnitMonitor monitor);
}
