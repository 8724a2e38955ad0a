// Stand-in for FlexibleAdapter's old API (eu.davidea:flexible-adapter 5.0.x, not served; 5.1.0 differs):
// marks the list's own header and footer items, which belong to no section.
package eu.davidea.flexibleadapter.items;

public interface IHeaderFooter {
}
