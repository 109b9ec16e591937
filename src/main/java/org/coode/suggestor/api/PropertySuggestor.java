/*
 * Declares the questions asked about which properties suit a description: yes-or-no tests for one
 * property, and sets over all properties split into current, sanctioned, possible and impossible.
 * Most set methods take a mostSpecific flag. The object-property variants return only object
 * property expressions. A UnitMonitor can be set on an implementation.
 */
package org.coode.suggestor.api;

import java.util.Set;

import org.coode.suggestor.util.UnitMonitor;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Which properties suit a description: current ones it must have a value for, possible ones it
 * may have, and sanctioned ones that the ontology suggests for it.
 */
public interface PropertySuggestor {

    boolean isCurrentProperty(OWLPropertyExpression prop, OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    boolean isImpossibleProperty(OWLPropertyExpression prop, OWLDescription descr) throws OWLException;

    boolean isPossibleProperty(OWLPropertyExpression prop, OWLDescription descr) throws OWLException;

    boolean isSanctionedProperty(OWLPropertyExpression prop, OWLDescription descr) throws OWLException;

    /**
     * Only this test and isCurrentProperty take a single property and description with no other
     * check implied by their names.
     */
    boolean isLocallyFunctional(OWLPropertyExpression prop, OWLDescription descr) throws OWLException;

    Set<OWLPropertyExpression> getCurrentProperties(OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    Set<OWLObjectPropertyExpression> getCurrentObjectProperties(OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    Set<OWLPropertyExpression> getSanctionedProperties(OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    Set<OWLObjectPropertyExpression> getSanctionedObjectProperties(OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    Set<OWLPropertyExpression> getPossibleProperties(OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    Set<OWLObjectPropertyExpression> getPossibleObjectProperties(OWLDescription descr, boolean mostSpecific)
            throws OWLException;

    /**
     * Unlike the other set methods, this one takes no mostSpecific flag.
     */
    Set<OWLPropertyExpression> getImpossibleProperties(OWLDescription descr) throws OWLException;

    void setMonitor(UnitMonitor monitor);
}
