// Stand-in for FlexibleAdapter's old API (eu.davidea:flexible-adapter 5.0.x, not served; 5.1.0 differs):
// an item that belongs to a section header.
package eu.davidea.flexibleadapter.items;

/**
 * Only getHeader here; FlexibleAdapter's ISectionable also declares setHeader and extends
 * IFlexible.
 */
public interface ISectionable<H extends IHeader> {
    H getHeader();
}
