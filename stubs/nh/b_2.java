// Stand-in for Firebase's inject Provider (shrinker name).
package nh;

public interface b_2 {
}
